package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LocalPassengerColors
import app.theme.PassengerTypography

/**
 * Theme values by role for the onboarding screens, read from the theme that app.theme.ProvideTheme
 * installs, so they follow the light and dark setting.
 */
object PassengerAppTheme {

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            background = LocalPassengerColors.current.backgroundColor,
            surface = MaterialTheme.colors.surface,
            textPrimary = LocalPassengerColors.current.onSurfaceColorColor,
        )

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Typography(
            // The app styles carry no font family, so the Inter family comes from the Material theme.
            body = PassengerTypography.lightTextStyles.bodyText.merge(AppTypography.family),
            title = PassengerTypography.semiboldTextStyles.heading3.merge(AppTypography.family),
        )

    /**
     * The sheet's surface is the Material surface, so content drawn on [surface] matches it.
     */
    class Colors(val background: Color, val surface: Color, val textPrimary: Color)

    /**
     * Styles without a color; text takes its color from the caller or the surrounding content color.
     */
    class Typography(val body: TextStyle, val title: TextStyle)
}

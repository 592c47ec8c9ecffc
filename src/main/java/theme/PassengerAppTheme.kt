package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LocalPassengerColors
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTypography

/**
 * Theme values by role for the onboarding screens, and (as designsystem.PassengerAppTheme) for the
 * banners, read from the theme that app.theme.ProvideTheme installs, so they follow the light and
 * dark setting.
 */
object PassengerAppTheme {

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            background = LocalPassengerColors.current.backgroundColor,
            surface = MaterialTheme.colors.surface,
            textPrimary = LocalPassengerColors.current.onSurfaceColorColor,
            success = LocalPassengerColors.current.successColor,
            surfaceContainer = LocalPassengerColors.current.surfaceUtilColor,
            onSurfaceContainer = LocalPassengerColors.current.onSurfaceColorColor,
        )

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Typography(
            // The app styles carry no font family, so the Inter family comes from the Material theme.
            body = PassengerTypography.lightTextStyles.bodyText.merge(AppTypography.family),
            title = PassengerTypography.semiboldTextStyles.heading3.merge(AppTypography.family),
            headingStyle = PassengerAppTypographyDefaults.styles.headingStyle,
        )

    val palette: Palette
        @Composable
        @ReadOnlyComposable
        get() = Palette(barBackground = LocalPassengerColors.current.surfaceUtilColor)

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

    /**
     * The sheet's surface is the Material surface, so content drawn on [surface] matches it.
     */
    class Colors(
        val background: Color,
        val surface: Color,
        val textPrimary: Color,
        val success: Color,
        val surfaceContainer: Color,
        val onSurfaceContainer: Color,
    )

    /**
     * Styles without a color; text takes its color from the caller or the surrounding content color.
     */
    class Typography(val body: TextStyle, val title: TextStyle, val headingStyle: TextStyle)

    class Palette(val barBackground: Color)
}

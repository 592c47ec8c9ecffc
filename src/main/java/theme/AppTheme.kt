package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerTypography

/**
 * Theme values by role for the ride screens and badges, read from the theme that
 * app.theme.ProvideTheme installs, so they follow the light and dark setting.
 */
object AppTheme {

    class Colors(val badgeIcon: Color)

    class Typography(val headline: TextStyle, val title: TextStyle, val badge: TextStyle)

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(badgeIcon = MaterialTheme.colors.onPrimary)

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() {
            val family = AppTypography.family
            return Typography(
                headline = PassengerTypography.semiboldTextStyles.heading2.merge(family),
                title = PassengerTypography.semiboldTextStyles.heading4.merge(family),
                badge = PassengerTypography.boldTextStyles.caption2.merge(family),
            )
        }
}

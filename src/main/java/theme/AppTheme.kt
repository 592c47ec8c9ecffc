package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerTheme
import app.theme.PassengerTypography

/**
 * Theme values by role for the ride screens and badges, and (as app.theme.AppTheme) for the offer,
 * payment method and tip screens, read from the theme that app.theme.ProvideTheme installs, so they
 * follow the light and dark setting.
 */
object AppTheme {

    /** Draws [content] in the app's theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = app.theme.ProvideTheme(content = content)

    class Colors(val badgeIcon: Color, val textPrimary: Color)

    /** Unaccented styles are regular weight. */
    class Unaccented(val buttonsMedium: TextStyle)

    /** Text typed into form inputs. */
    class Form(val inputFieldText: TextStyle)

    /** [button] is the semibold button text. */
    class Typography(
        val headline: TextStyle,
        val title: TextStyle,
        val badge: TextStyle,
        val button: TextStyle,
        val unaccented: Unaccented,
        val form: Form,
    )

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(badgeIcon = MaterialTheme.colors.onPrimary, textPrimary = PassengerTheme.colors.textPrimary)

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() {
            val family = AppTypography.family
            return Typography(
                headline = PassengerTypography.semiboldTextStyles.heading2.merge(family),
                title = PassengerTypography.semiboldTextStyles.heading4.merge(family),
                badge = PassengerTypography.boldTextStyles.caption2.merge(family),
                button = PassengerTypography.semiboldTextStyles.buttonText.merge(family),
                unaccented = Unaccented(buttonsMedium = PassengerTypography.lightTextStyles.buttonText.merge(family)),
                form = Form(inputFieldText = PassengerTheme.inputTypography.bodyText.merge(family)),
            )
        }
}

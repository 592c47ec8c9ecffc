package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.AppTypography

/**
 * Theme values by role for the offer, payment method and tip screens, read from the theme that
 * app.theme.ProvideTheme installs, so they follow the light and dark setting.
 */
object AppTheme {

    class Colors(val textPrimary: Color)

    /** Unaccented styles are regular weight. */
    class Unaccented(val buttonsMedium: TextStyle)

    /** Text typed into form inputs. */
    class Form(val inputFieldText: TextStyle)

    /** [button] is the semibold button text. */
    class Typography(val button: TextStyle, val unaccented: Unaccented, val form: Form)

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(textPrimary = PassengerTheme.colors.textPrimary)

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() {
            val family = AppTypography.family
            return Typography(
                button = PassengerTypography.semiboldTextStyles.buttonText.merge(family),
                unaccented = Unaccented(
                    buttonsMedium = PassengerTypography.lightTextStyles.buttonText.merge(family),
                ),
                form = Form(inputFieldText = PassengerTheme.inputTypography.bodyText.merge(family)),
            )
        }
}

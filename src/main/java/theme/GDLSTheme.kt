/*
 * Wraps the Passenger theme, the Material theme and the app's size values into small holder
 * classes. Colors, text colors, shapes and typography are composable getters that build a new
 * holder on every read during composition. Dimensions is built once, when the object is first
 * used.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.theme.PassengerTypography

/**
 * The design-system names that the dialogs use, read from the theme that app.theme.ProvideTheme
 * installs, so they follow the light and dark setting.
 */
object GDLSTheme {

    class Colors(val surface: Color, val textPrimary: Color, val textSecondary: Color)

    class TextColors(val primary: Color)

    class Dimensions(val small: Dp, val medium: Dp, val large: Dp, val xLarge: Dp)

    /**
     * h8 is the body-size heading, body2 the smaller body text.
     */
    class Styles(val h8: TextStyle, val body2: TextStyle)

    class Typography(val regular: Styles, val title: Styles)

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            surface = MaterialTheme.colors.surface,
            textPrimary = PassengerTheme.colors.textPrimary,
            textSecondary = PassengerTheme.colors.textSecondary,
        )

    val textColors: TextColors
        @Composable
        @ReadOnlyComposable
        get() = TextColors(primary = PassengerTheme.colors.textPrimary)

    /**
     * This value is not composable and is read from AppDimens only once, so unlike the colors it
     * does not follow the theme. Every caller shares the same instance.
     */
    val dimensions = Dimensions(
        small = AppDimens.dimen11.dp,
        medium = AppDimens.dimen12.dp,
        large = AppDimens.dimen14.dp,
        xLarge = AppDimens.dimen2.dp,
    )

    /**
     * Passes the Material theme's shapes through unchanged, so dialogs get whatever shapes the
     * installed MaterialTheme provides.
     */
    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() {
            // The Material font family is read once and merged into all four styles. Regular takes
            // the body text and caption from the light weight set, and title takes heading4 and
            // caption1 from the semibold set.
            val family = AppTypography.family
            return Typography(
                regular = Styles(
                    h8 = PassengerTypography.lightTextStyles.bodyText.merge(family),
                    body2 = PassengerTypography.lightTextStyles.caption1.merge(family),
                ),
                title = Styles(
                    h8 = PassengerTypography.semiboldTextStyles.heading4.merge(family),
                    body2 = PassengerTypography.semiboldTextStyles.caption1.merge(family),
                ),
            )
        }
}

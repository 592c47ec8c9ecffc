package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerAppTypography
import app.theme.PassengerTypography

/**
 * Text styles by weight set and role. The app styles carry no font family, so the Inter family
 * comes from the Material theme, as in PassengerAppTheme.
 */
object AppTypography {

    class Styles(private val set: PassengerAppTypography, private val family: TextStyle) {
        val body: TextStyle get() = set.bodyText.merge(family)
        val caption: TextStyle get() = set.caption1.merge(family)
        val label: TextStyle get() = set.caption2.merge(family)
        val subtitle: TextStyle get() = set.subHead.merge(family)
    }

    class Sizes(private val style: TextStyle) {
        val medium: TextStyle get() = style
    }

    /** The Material theme's font family, to merge into the app styles. */
    val family: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = TextStyle(fontFamily = MaterialTheme.typography.body1.fontFamily)

    /** Regular weight. */
    val regular: Styles
        @Composable
        @ReadOnlyComposable
        get() = Styles(PassengerTypography.lightTextStyles, family)

    val primary: Styles
        @Composable
        @ReadOnlyComposable
        get() = regular

    val secondary: Styles
        @Composable
        @ReadOnlyComposable
        get() = regular

    /** Semibold weight. */
    val medium: Styles
        @Composable
        @ReadOnlyComposable
        get() = Styles(PassengerTypography.semiboldTextStyles, family)

    val body: Sizes
        @Composable
        @ReadOnlyComposable
        get() = Sizes(medium.body)

    val headline: Sizes
        @Composable
        @ReadOnlyComposable
        get() = Sizes(PassengerTypography.semiboldTextStyles.heading3.merge(family))
}

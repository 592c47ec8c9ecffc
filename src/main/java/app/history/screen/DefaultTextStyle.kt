package app.history.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.theme.PassengerTheme

/**
 * Supplies the default text style used when a status item omits its own style.
 */
internal object DefaultTextStyle : (Composer, Int) -> TextStyle {
    /**
     * Reading typography first keeps the composer group layout the same as the other theme style
     * providers; only the body subhead style is returned.
     */
    override fun invoke(composer: Composer, key: Int): TextStyle {
        composer.startReplaceableGroup(-1480070885)
        composer.startReplaceableGroup(71937340)
        val typography = PassengerTheme.typography(composer, 0)
        composer.endReplaceableGroup()
        val style = PassengerTheme.bodyStyle.subHead
        composer.endReplaceableGroup()
        return style
    }
}

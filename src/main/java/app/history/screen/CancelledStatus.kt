/*
 * Supplies the cancelled status's label, color and text style as three function objects that each
 * take the composer and an int, read one resource or theme value, and return it. Each opens its
 * own replaceable groups and closes them in reverse order before returning, so a caller can invoke
 * them in any order inside a composition without unbalancing the composer.
 */
package app.history.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.theme.LocalPassengerColors
import app.theme.PassengerTheme
import com.belronex.taxis1010.R

/**
 * Cancelled status label, color and text style.
 */
internal object CancelledStatus {
    /**
     * Produces the cancelled label shown in history rows.
     */
    internal object CancelledLabel : (Composer, Int) -> String {
        override fun invoke(composer: Composer, key: Int): String {
            composer.startReplaceableGroup(-2053896156)
            // Kotlin's uppercase() does not depend on the device locale, so a resource text of
            // "Cancelled" is always shown as "CANCELLED".
            val string = stringResource(R.string.history_cancelled_status_label, composer).uppercase()
            composer.endReplaceableGroup()
            return string
        }
    }

    /**
     * Returns the cancelled entry of the passenger palette; NoShowColor returns this same entry,
     * so the two statuses look alike.
     */
    internal object CancelledColor : (Composer, Int) -> Color {
        override fun invoke(composer: Composer, key: Int): Color {
            composer.startReplaceableGroup(669545563)
            composer.startReplaceableGroup(41216666)
            // The palette is read from LocalPassengerColors at the call site, so the color follows
            // whichever palette an enclosing provider has set.
            val colors = composer.consume(LocalPassengerColors)
            composer.endReplaceableGroup()
            val result = colors.cancelled
            composer.endReplaceableGroup()
            return result
        }
    }

    /**
     * Returns the caption2 body style instead of the subHead style that DefaultTextStyle supplies.
     */
    internal object CancelledTextStyle : (Composer, Int) -> TextStyle {
        override fun invoke(composer: Composer, key: Int): TextStyle {
            composer.startReplaceableGroup(1528063805)
            composer.startReplaceableGroup(71937340)
            val typography = PassengerTheme.typography
            composer.endReplaceableGroup()
            val result = PassengerTheme.bodyStyle.caption2
            composer.endReplaceableGroup()
            return result
        }
    }
}

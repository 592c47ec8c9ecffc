/*
 * Supplies the no-show status's label, color and text style as three function objects taking the
 * composer and an int. Each reads one resource or theme value inside replaceable groups that it
 * opens and closes in matching order. The color and style match those of CancelledStatus; the
 * label comes from the no-show fees string.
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
 * No-show status label, color and text style.
 */
internal object NoShowStatus {
    /**
     * Produces the no-show label shown in history rows.
     */
    internal object NoShowLabel : (Composer, Int) -> String {
        override fun invoke(composer: Composer, key: Int): String {
            composer.startReplaceableGroup(865405991)
            // The no-show fees status string is upper-cased without depending on the device
            // locale, so mixed-case resource text is always shown in capitals.
            val string = stringResource(
                R.string.noshow_fees_history_status,
                composer,
            ).uppercase()
            composer.endReplaceableGroup()
            return string
        }
    }

    /**
     * Reads LocalPassengerColors at the call site, so the result follows any palette an enclosing
     * provider sets.
     */
    internal object NoShowColor : (Composer, Int) -> Color {
        override fun invoke(composer: Composer, key: Int): Color {
            composer.startReplaceableGroup(818930512)
            composer.startReplaceableGroup(41216666)
            val colors = composer.consume(LocalPassengerColors)
            composer.endReplaceableGroup()
            // No-show reuses the cancelled palette entry, so changing that entry changes both
            // statuses.
            val result = colors.cancelled
            composer.endReplaceableGroup()
            return result
        }
    }

    /**
     * Returns the same caption2 body style that CancelledTextStyle returns, not the subHead
     * default.
     */
    internal object NoShowTextStyle : (Composer, Int) -> TextStyle {
        override fun invoke(composer: Composer, key: Int): TextStyle {
            composer.startReplaceableGroup(672770990)
            composer.startReplaceableGroup(71937340)
            val typography = PassengerTheme.typography
            composer.endReplaceableGroup()
            // The value comes from PassengerTheme.bodyStyle, so this style follows any change made
            // there.
            val result = PassengerTheme.bodyStyle.caption2
            composer.endReplaceableGroup()
            return result
        }
    }
}

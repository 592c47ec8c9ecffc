/*
 * Keeps one shared fareChangedDialog value built from FareChangedDialogContent. That content looks
 * up the fare-estimate-has-changed dialog title string and passes it, with the composer, to
 * n8_2.b.
 */
package app.booking.offer

import com.belronex.taxis1010.R
import m0.n8_2
import r0.k_2

object FareDialogHolder {
    val fareChangedDialog = z0.a_2(1331876356, FareChangedDialogContent, false)

    object FareChangedDialogContent : Function2<k_2, Int, Unit> {
        override fun invoke(composer: k_2, changed: Int) {
            // Only when the masked changed value is exactly 2 and composer.s() is true does it
            // call composer.x() instead. For example, changed 2 masks to 2, while changed 3 masks
            // to 3 and takes the else branch.
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.x()
            } else {
                n8_2.b(androidx.compose.ui.res.stringResource(R.string.fare_estimate_has_changed_dialog_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }
}

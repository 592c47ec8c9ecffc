/*
 * Keeps a payment method list's title, modifier, items and changed flags, and when invoked with a
 * Composer renders PaymentMethodOptions with them, setting the lowest flag bit before passing
 * through updateChangedFlags.
 */
package paymentmethodlist

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.updateChangedFlags
import cardoptions.CardAction

class PaymentMethodListScreenLambda(
    private val title: String,
    private val modifier: Modifier,
    private val items: List<CardAction>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changedOffset: Int) {
        val updatedChangedFlags = updateChangedFlags(changedFlags or 0x1)
        PaymentMethodOptions(title, modifier, items, composer, updatedChangedFlags)
    }
}

/*
 * Runs the held card action's callback when invoked, skipping a null one.
 */
package paymentmethodlist

import cardoptions.CardAction

class OnActionInvoker(private val callbackHolder: CardAction) : () -> Unit {

    override fun invoke() {
        callbackHolder.callback?.invoke()
    }
}

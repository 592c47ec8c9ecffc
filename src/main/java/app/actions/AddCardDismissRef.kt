/*
 * Callable handle that forwards an add-card dismissal to its navigator.
 */
package app.actions

import app.payment.flow.AddCardNavigator

class AddCardDismissRef(private val host: AddCardNavigator) : () -> Unit {
    override fun invoke() {
        host.onAddCardDismiss()
    }
}

/*
 * Callable that asks the payment-methods navigator to open add card.
 */
package app.actions

import app.payment.flow.ManagePaymentMethodsNavigator

class GoToAddCardRef(private val host: ManagePaymentMethodsNavigator) : () -> Unit {
    override fun invoke() {
        host.goToAddCard()
    }
}

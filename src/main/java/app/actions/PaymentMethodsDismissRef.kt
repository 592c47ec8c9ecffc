/*
 * Callable that tells the payment-methods navigator its payment methods screen was dismissed.
 */
package app.actions

import app.payment.flow.ManagePaymentMethodsNavigator

class PaymentMethodsDismissRef(private val host: ManagePaymentMethodsNavigator) : () -> Unit {
    override fun invoke() {
        host.onPaymentMethodsDismiss()
    }
}

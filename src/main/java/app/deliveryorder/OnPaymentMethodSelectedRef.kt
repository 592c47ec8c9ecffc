/*
 * Clears pendingPaymentSelection first, then tells the payment listener that the payment was
 * dismissed.
 */
package app.deliveryorder

class OnPaymentMethodSelectedRef(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.pendingPaymentSelection = null
        viewModel.paymentListener.onPaymentDismissed()
    }
}

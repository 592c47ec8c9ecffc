/*
 * Suspending step that delegates to the view model's refreshPayment.
 */
package app.deliveryorder

class OnPaymentSelectedSuspend(
    private val viewModel: DeliveryOrderViewModel,
) {
    suspend operator fun invoke() {
        viewModel.refreshPayment()
    }
}

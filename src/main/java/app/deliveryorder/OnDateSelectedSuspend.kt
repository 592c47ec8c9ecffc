/*
 * Suspending step that asks the view model to refresh the delivery date.
 */
package app.deliveryorder

class OnDateSelectedSuspend(
    private val viewModel: DeliveryOrderViewModel,
) {
    suspend operator fun invoke() {
        viewModel.refreshDeliveryDate()
    }
}

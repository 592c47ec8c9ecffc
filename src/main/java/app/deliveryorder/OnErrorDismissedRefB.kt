/*
 * Callback that forwards each call to the view model's onErrorDismissed.
 */
package app.deliveryorder

class OnErrorDismissedRefB(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onErrorDismissed()
    }
}

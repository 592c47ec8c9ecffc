/*
 * Zero-argument callback that delegates directly to viewModel.onErrorDismissed on each call.
 */
package app.deliveryorder

class OnErrorDismissedRefE(private val viewModel: DeliveryOrderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onErrorDismissed()
    }
}

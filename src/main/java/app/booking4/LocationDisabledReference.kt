/*
 * Wraps onLocationDisabledAction on the view model as a no-argument callback.
 */
package app.booking4

class LocationDisabledReference(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLocationDisabledAction()
    }
}

/*
 * Wraps onMissingLocationPermissionAction on the view model as a no-argument callback.
 */
package app.booking4

class MissingLocationPermissionReference(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onMissingLocationPermissionAction()
    }
}

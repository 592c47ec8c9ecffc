/*
 * Suspend step that forwards the location-disabled signal to the pickup view model.
 */
package app.pickup

suspend fun onLocationDisabledContinuation(viewModel: PickupViewModel) {
    viewModel.onLocationDisabled()
}

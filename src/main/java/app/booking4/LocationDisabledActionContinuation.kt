/*
 * Handles a disabled-location action by calling submitAction.
 */
package app.booking4

internal suspend fun BookingViewModel.LocationDisabledActionContinuation() {
    submitAction()
}

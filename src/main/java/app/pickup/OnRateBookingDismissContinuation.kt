/*
 * Suspend step that hands the dismissed booking to the booking flow's withCoroutineScopeStart.
 */
package app.pickup

import bookings.Booking

suspend fun onRateBookingDismissContinuation(
    viewModel: PickupViewModel,
    booking: Booking,
) {
    viewModel.bookingFlow.withCoroutineScopeStart(booking)
}

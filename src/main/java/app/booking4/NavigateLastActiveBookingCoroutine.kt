package app.booking4

import booking.isInProgress
import app.booking.Booking
import app.event.Action

/**
 * Navigate to ride tracking using the first active booking
 */
internal suspend fun BookingViewModel.navigateToLastCreatedActiveBooking(bookings : List<Booking>?) {
    // Uses the first booking that passes the check. A null or empty list, or no match, returns
    // without navigating.
    val activeBooking = bookings?.filter { it.isInProgress() }?.firstOrNull() ?: return
    // The active booking is set before navigating, so ride tracking opens with it already set.
    activeBookingRepository.setActiveBooking(activeBooking)
    event.navigate(Action.ElnoVia(activeBooking.bookingId))
}

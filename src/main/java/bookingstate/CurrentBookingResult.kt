package bookingstate

import booking.Booking

/** The booking that an edit changes: found, none, or its lookup failed. */
sealed class CurrentBookingResult {
    data class Found(val booking: Booking) : CurrentBookingResult()

    object NotFound : CurrentBookingResult()

    object Failed : CurrentBookingResult()
}

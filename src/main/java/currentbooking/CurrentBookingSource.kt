package currentbooking

import bookingstate.CurrentBookingResult

/** Where an edit finds the booking it changes. */
fun interface CurrentBookingSource {
    suspend fun getCurrentBooking(): CurrentBookingResult
}

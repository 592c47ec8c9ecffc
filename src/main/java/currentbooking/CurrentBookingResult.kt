package currentbooking

/** The booking being made, as the notes loader reads it: found (fresh or kept), or none. */
sealed class CurrentBookingResult {
    data class Success(val booking: DraftBooking) : CurrentBookingResult()

    data class Cached(val booking: DraftBooking) : CurrentBookingResult()

    object NotFound : CurrentBookingResult()
}

/** What the booking being made holds for the driver. */
data class DraftBooking(val notes: String?)

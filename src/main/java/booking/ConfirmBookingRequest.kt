package booking

/** Names the [booking] (its id) to confirm. */
data class ConfirmBookingRequest(val booking: String)

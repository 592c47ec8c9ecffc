package booking

/** One booking as the app holds it; callers so far read only its status. */
data class Booking(
    val status: BookingStatus = BookingStatus.UNKNOWN,
)

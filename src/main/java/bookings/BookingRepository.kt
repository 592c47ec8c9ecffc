package bookings

import booking.result.BookingResult

/** Places the booking set up on the offer screen; [forced] books it even when it repeats one. */
fun interface BookingRepository {
    suspend fun book(forced: Boolean): BookingResult
}

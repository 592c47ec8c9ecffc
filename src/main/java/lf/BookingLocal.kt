package lf

import app.booking.Booking
import ln.DataResult

/** The current booking as kept on the device. */
interface BookingLocal {
    suspend fun getCurrentBooking(): DataResult<Booking>

    suspend fun saveBooking(booking: Booking)
}

package df

import app.booking.Booking
import ln.DataResult

/** The backend's copy of a booking, by its reference, with its texts in [language]. */
interface BookingRemote {
    suspend fun fetchBooking(bookingReference: String, language: String): DataResult<Booking>
}

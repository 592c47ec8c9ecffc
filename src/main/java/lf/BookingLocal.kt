package lf

import app.booking.Booking
import app.validation.ValidationError
import ln.DataResult

/** The current booking as kept on the device, for as long as the app runs. */
class BookingLocal {
    private var current: Booking? = null

    suspend fun getCurrentBooking(): DataResult<Booking> =
        current?.let { DataResult.DataResultSuccess(it) } ?: DataResult.DataResultError(ValidationError("no current booking"))

    suspend fun saveBooking(booking: Booking) {
        current = booking
    }
}

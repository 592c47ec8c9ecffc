package repository

import booking.Booking
import result.DataResult

/** Where the passenger's current booking is read from. */
interface BookingRepository {
    suspend fun fetchBooking(): DataResult<Booking>

    /** Reads the current booking again. */
    suspend fun refreshBooking() {
        fetchBooking()
    }
}

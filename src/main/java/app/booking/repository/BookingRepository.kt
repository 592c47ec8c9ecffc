package app.booking.repository

import app.booking.result.BookingLookupResult
import app.booking.result.DatedBooking

/** Finds the booking the passenger is at. */
interface BookingRepository {
    suspend fun getBooking(): BookingLookupResult
}

/** The booking placed, when there is one, else the one being made (the offer's trip), else none. */
class DefaultBookingRepository(
    private val notPlaced: () -> DatedBooking?,
    private val placed: () -> DatedBooking? = { null },
) : BookingRepository {
    override suspend fun getBooking(): BookingLookupResult =
        placed()?.let { BookingLookupResult.Placed(it) }
            ?: notPlaced()?.let { BookingLookupResult.NotPlaced(it) }
            ?: BookingLookupResult.NotFound
}

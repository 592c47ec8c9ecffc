/*
 * Invoking the default source sets the in-memory current booking to null, so later readers of that
 * data source find no booking.
 */
package placedbooking

import datasource.CurrentBookingInMemoryDataSource

/** Lets go of the booking being placed. */
interface PlacedBookingSource {
    suspend operator fun invoke()
}

class DefaultPlacedBookingSource(private val currentBooking: CurrentBookingInMemoryDataSource) : PlacedBookingSource {
    override suspend fun invoke() {
        currentBooking.booking = null
    }
}

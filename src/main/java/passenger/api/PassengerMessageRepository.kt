/*
 * Declares suspending calls that fetch a page of passenger messages and send text tied to a
 * booking id.
 */
package passenger.api

import app.bookings.BookingsResult
import booking.Booking
import dataresult.DataResult

interface PassengerMessageRepository {
    /**
     * Only page, ids and passengerId must be passed; limit defaults to 50 and both date bounds to
     * null.
     */
    suspend fun fetchMessages(
        page: Int,
        ids: List<String>,
        limit: Int = 50,
        startDate: String? = null,
        endDate: String? = null,
        passengerId: String
    ): BookingsResult

    suspend fun sendMessage(bookingId: String, text: String): DataResult<Booking>
}

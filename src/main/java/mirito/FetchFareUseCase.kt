/*
 * Contract for getting a fare estimate for a booking.
 */
package mirito

import booking.Booking
import fare.DomainFare
import results.DataResult

interface FetchFareUseCase {

    suspend fun fetchFare(booking: Booking): DataResult<DomainFare>
}

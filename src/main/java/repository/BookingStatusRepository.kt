/*
 * Reads the current booking for its state by turning BookingRepository's DataResult into a
 * RepositoryResult.
 */
package repository

import booking.Booking
import result.DataResult
import result.RepositoryResult

/** The passenger's current booking, read for its state. */
interface BookingStatusRepository {
    suspend fun fetch(): RepositoryResult<Booking>
}

class DefaultBookingStatusRepository(private val bookingRepository: BookingRepository) : BookingStatusRepository {
    /**
     * Only Success or Error comes back, never Loading; the error keeps the ValidationError.
     */
    override suspend fun fetch(): RepositoryResult<Booking> = when (val result = bookingRepository.fetchBooking()) {
        is DataResult.Success -> RepositoryResult.Success(result.value)
        is DataResult.Error -> RepositoryResult.Error(result.error)
    }
}

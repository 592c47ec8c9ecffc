/*
 * Works like the pickup fetcher but reads the booking's drop-off coordinate. The result is Success
 * with a null timestamp, Empty when the drop-off address or its coordinates are absent, or Error
 * carrying the repository's error unchanged.
 */
package location2

import result.DataResult
import locationresult.LocationResult
import repository.BookingRepository
import repository.BookingRepositoryImpl

class FetchDeliveryLocationUseCase(
    bookingRepository: BookingRepositoryImpl
) : LocationFetcher {
    private val bookingRepository: BookingRepository = bookingRepository

    override suspend fun fetchLocation(): LocationResult {
        // With no else branch, this when only compiles if Success and Error cover every
        // DataResult.
        return when (val result = bookingRepository.fetchBooking()) {
            is DataResult.Success -> {
                val booking = result.value
                
                // Extract drop-off (delivery) location from booking
                val dropOffCoordinate = booking.dropOffAddress?.coordinates
                if (dropOffCoordinate != null) {
                    LocationResult.Success(
                        coordinate = dropOffCoordinate,
                        timestamp = null
                    )
                } else {
                    LocationResult.Empty
                }
            }

            is DataResult.Error -> {
                LocationResult.Error(result.error)
            }
        }
    }
}

/*
 * Looks up the current booking and reports its pickup coordinate as a LocationResult. A successful
 * fetch with a coordinate gives Success with no timestamp. A missing pickup address or coordinate
 * gives Empty, and a repository failure passes its error on as Error.
 */
package location2

import result.DataResult
import locationresult.LocationResult
import repository.BookingRepository
import repository.BookingRepositoryImpl

class FetchBookingLocationUseCase(
    bookingRepository: BookingRepositoryImpl
) : LocationFetcher {
    /**
     * Held as the BookingRepository interface, so only that interface's members are reachable
     * here.
     */
    private val bookingRepository: BookingRepository = bookingRepository

    override suspend fun fetchLocation(): LocationResult {
        return when (val result = bookingRepository.fetchBooking()) {
            is DataResult.Success -> {
                val booking = result.value
                
                // Extract pickup location from booking
                val pickupCoordinate = booking.pickupAddress?.coordinates
                if (pickupCoordinate != null) {
                    LocationResult.Success(
                        coordinate = pickupCoordinate,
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

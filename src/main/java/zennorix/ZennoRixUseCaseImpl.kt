/*
 * Reads the notes of the current booking from the booking repository, treating a fresh booking and
 * a cached one alike.
 */
package zennorix

import bookingdata.BookingRepository
import bookingdata.BookingRepositoryImpl
import currentbooking.CurrentBookingResult
import errors.ValidationError
import results.DataResult

class ZennoRixUseCaseImpl(bookingRepository: BookingRepositoryImpl) :
    ZennoRixUseCase {

    private val bookingRepository: BookingRepository = bookingRepository

    override suspend fun getNotes(): DataResult<String> {
        // Missing notes give an empty string rather than an error, and only NotFound yields
        // DataResultError.
        return when (val result = bookingRepository.getCurrentBooking()) {
            is CurrentBookingResult.Success -> DataResult.DataResultSuccess(
                result.booking.notes ?: ""
            )

            is CurrentBookingResult.Cached -> DataResult.DataResultSuccess(
                result.booking.notes ?: ""
            )

            is CurrentBookingResult.NotFound -> DataResult.DataResultError(
                ValidationError("Current booking not found")
            )
        }
    }

}

/*
 * Stores a new date only on a booking that is not yet placed. It looks the booking up, writes the
 * date onto it, and persists it through the update use case. Any other lookup result returns an
 * error without an update.
 */
package app.bookingdate

import java.time.ZonedDateTime
import app.booking.repository.BookingRepository
import app.booking.repository.DefaultBookingRepository
import app.booking.result.BookingLookupResult
import app.booking.usecase.DefaultUpdateBookingUseCase
import app.booking.usecase.UpdateBookingUseCase
import app.result.ActionResult

class SaveNotPlacedBookingDateUseCase(
    bookingRepository: DefaultBookingRepository,
    updateUseCase: DefaultUpdateBookingUseCase,
) : BookingDateSaver {
    /**
     * The constructor takes the default implementations, but this class keeps them only through
     * their interfaces.
     */
    private val bookingRepository: BookingRepository = bookingRepository
    private val updateUseCase: UpdateBookingUseCase = updateUseCase

    override suspend fun save(time: ZonedDateTime): ActionResult {
        val bookingLookupResult = bookingRepository.getBooking()
        // The smart cast to NotPlaced exposes its booking, and every other lookup result falls to
        // the error branch.
        return if (bookingLookupResult is BookingLookupResult.NotPlaced) {
            bookingLookupResult.booking.run {
                // The booking object is mutated before update runs, and the update's ActionResult
                // is returned unchanged.
                date = time
                updateUseCase.update(this)
            }
        } else {
            ActionResult.Error(null)
        }
    }
}

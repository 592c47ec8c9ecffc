/*
 * Reads the current booking locally, then waits for a server fetch in the device language and
 * saves the result before returning it. A failed local read and a failed fetch both yield Empty,
 * even though a stored booking exists in the second case. A booking without a reference is
 * returned as Partial with no fetch.
 */
package app.booking

import df.BookingRemote
import lf.BookingLocal
import ln.DataResult
import pg.FetchAndUpdateResult
import java.util.Locale

class FetchAndUpdateCurrentBookingSyncUseCase(
    private val bookingRemote: BookingRemote,
    private val bookingLocal: BookingLocal
) : CurrentBookingUpdater {
    override suspend fun fetchAndUpdateBooking(): FetchAndUpdateResult {
        val currentResult = bookingLocal.getCurrentBooking()
        if (currentResult !is DataResult.DataResultSuccess) {
            return FetchAndUpdateResult.Empty
        }

        val currentBooking = currentResult.value
        val reference = currentBooking.reference
        
        // If there is no reference, we cannot fetch from the server
        // But if we have partial data, we can return it
        if (reference == null) {
            return FetchAndUpdateResult.Partial(currentBooking)
        }

        // Language code of the default locale, for example "en" for English.
        val language = Locale.getDefault().language
        return when (val bookingResult = bookingRemote.fetchBooking(bookingReference = reference, language = language)) {
            is DataResult.DataResultSuccess -> {
                bookingLocal.saveBooking(bookingResult.value)
                FetchAndUpdateResult.Complete(bookingResult.value)
            }
            is DataResult.DataResultError -> {
                FetchAndUpdateResult.Empty
            }
        }
    }
}

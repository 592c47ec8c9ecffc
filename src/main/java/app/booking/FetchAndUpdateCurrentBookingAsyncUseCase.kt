/*
 * Returns the locally stored current booking at once and, when it has a reference, refreshes it
 * from the server in the background. A failed local read yields Empty and a missing reference
 * yields Partial. The refresh saves the fetched booking only on success, so updated data shows up
 * on a later read, not in this result.
 */
package app.booking

import df.BookingRemote
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import lf.BookingLocal
import ln.DataResult
import pg.FetchAndUpdateResult
import java.util.Locale

class FetchAndUpdateCurrentBookingAsyncUseCase(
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
        
        return if (reference != null) {
            // Load server data asynchronously in a detached job, without waiting for it
            coroutineScope {
                // A new Job as parent detaches this child from coroutineScope, so the scope
                // returns without waiting and failures inside it never reach the caller.
                launch(Job()) { refreshBookingInLanguage(reference) }
            }
            FetchAndUpdateResult.Complete(currentBooking)
        } else {
            FetchAndUpdateResult.Partial(currentBooking)
        }
    }



    private suspend fun refreshBookingInLanguage(reference: String) {
        val language = Locale.getDefault().language
        when (val bookingResult = bookingRemote.fetchBooking(bookingReference = reference, language = language)) {
            is DataResult.DataResultSuccess -> {
                bookingLocal.saveBooking(bookingResult.value)
            }

            is DataResult.DataResultError -> {
            }
        }
    }
}

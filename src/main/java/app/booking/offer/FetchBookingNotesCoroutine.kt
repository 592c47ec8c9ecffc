/*
 * Sets notes enabled to whether fetching the booking notes returned Success; an error leaves the
 * row unchecked.
 */
package app.booking.offer

import kotlinx.coroutines.CoroutineScope
import results.DataResult as Result

internal class FetchBookingNotesCoroutine(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override suspend fun invoke(scope: CoroutineScope) {
            // postValue, since callers launch this on Dispatchers.IO.
            viewModel.notesEnabledLiveData.postValue(viewModel.bookingNotesRepository.fetchBookingNotes() is Result.Success)
        }
}

/*
 * Handles a failed booking coroutine when no pickup time is set: stores the chosen option's id as
 * bookingId, re-checks the offer and reports both failure events.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.emitScopedError
import events.BookingError
import events.BookingFailedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BookingErrorHandler(viewModel: OfferViewModelImpl) : (Throwable) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke(e: Throwable) {
        viewModel.bookingId = viewModel.selectedOffer?.id
        // Re-validates on IO; a valid option refreshes the fleet, an invalid one shows the offer
        // error.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = OnOfferSelectedCoroutine(viewModel))
        viewModel.emitScopedError(viewModel.analytics, BookingError)
        viewModel.emitScopedError(viewModel.analytics, BookingFailedEvent)
    }
}

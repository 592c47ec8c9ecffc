/*
 * Handles a booking coroutine that failed while a pickup time was set: launches
 * PrebookErrorCoroutine on IO and reports BookingError; unlike the immediate-booking handler,
 * bookingId is untouched and no failure event is sent.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.emitScopedError
import events.BookingError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PrebookErrorHandler(viewModel: OfferViewModelImpl) : (Throwable) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke(it: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.IO, block = PrebookErrorCoroutine(viewModel))
        viewModel.emitScopedError(viewModel.analytics, BookingError)
    }
}

/*
 * Wraps a no-argument callback that, when invoked, emits the BookingValidationErrorDialogShown
 * event through ViewModelEvents using the view model's analytics.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.ViewModelEvents
import analytics.BookingValidationErrorDialogShown

class BookingValidationErrorDialogShownRef internal constructor(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        ViewModelEvents.emit(viewModel, viewModel.analytics, BookingValidationErrorDialogShown)
    }
}

/*
 * Callback that, when invoked, records a booking validation error dialog shown event through
 * trackEvent, passing the view model together with its current dialog state.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.trackEvent
import kc.BookingValidationErrorDialogShownEvent

class BookingValidationErrorDialogShownRefDuplicate(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        trackEvent(this.viewModel, this.viewModel.dialogState, BookingValidationErrorDialogShownEvent)
    }
}

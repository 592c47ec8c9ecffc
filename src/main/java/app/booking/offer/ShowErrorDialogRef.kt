/*
 * Callback that records an error dialog shown event through trackEvent, using the view model and
 * its dialog state.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.trackEvent
import kc.ErrorDialogShownEvent

class ShowErrorDialogRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        trackEvent(this.viewModel, this.viewModel.dialogState, ErrorDialogShownEvent)
    }
}

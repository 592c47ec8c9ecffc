/*
 * Callback that records a native pay dialog shown event through trackEvent, using the view model
 * and its dialog state.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.trackEvent
import kc.NativePayDialogShownEvent

class NativePayDialogShownRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        trackEvent(this.viewModel, this.viewModel.dialogState, NativePayDialogShownEvent)
    }
}

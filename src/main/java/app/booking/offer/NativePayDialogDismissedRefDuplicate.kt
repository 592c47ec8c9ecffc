/*
 * Callback that records a native pay dialog dismissed event through trackEvent, passing the view
 * model and its current dialog state.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.trackEvent
import kc.NativePayDialogDismissedEvent

class NativePayDialogDismissedRefDuplicate(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        trackEvent(this.viewModel, this.viewModel.dialogState, NativePayDialogDismissedEvent)
    }
}

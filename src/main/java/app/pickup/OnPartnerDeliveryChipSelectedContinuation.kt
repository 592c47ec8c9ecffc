/*
 * Tracks the partner delivery chip selection, then passes the partner's name to the view model as
 * the note text.
 */
package app.pickup

import com.belronex.passengerapp.presentation.base.trackEvent
import tracking.PartnerDeliveryChipSelectedEvent

suspend fun onPartnerDeliveryChipSelectedContinuation(
    viewModel: PickupViewModel,
    partnerName: String,
) {
    trackEvent(viewModel.bannerMessenger, PartnerDeliveryChipSelectedEvent)
    viewModel.onNoteChanged(partnerName)
}

/*
 * Tracks the pairing chip selection through the banner messenger before running the view model's
 * confirm action.
 */
package app.pickup

import com.belronex.passengerapp.presentation.base.trackEvent
import tracking.PairingChipSelectedEvent

suspend fun onPairingChipSelectedContinuation(viewModel: PickupViewModel) {
    trackEvent(viewModel.bannerMessenger, PairingChipSelectedEvent)
    viewModel.onConfirmAction()
}

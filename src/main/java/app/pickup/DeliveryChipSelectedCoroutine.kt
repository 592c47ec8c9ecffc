/*
 * Logs the delivery chip selection as an analytics event, then runs the pickup view model's retry
 * action.
 */
package app.pickup

import com.belronex.passengerapp.presentation.base.track
import pickupanalytics.DeliveryChipSelectedEvent

suspend fun PickupViewModel.onDeliveryChipSelected() {
  tracker.track(DeliveryChipSelectedEvent)
  onRetryAction()
}

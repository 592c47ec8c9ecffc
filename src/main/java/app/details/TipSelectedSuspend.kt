package app.details

import com.belronex.passengerapp.presentation.base.sendEvent
import nc.TipSelectedBeforePickupEvent
import nc.TipSelectedDuringRideEvent

/**
 * A null booking or null status gives a null ordinal, so it falls to the else branch and nothing
 * is sent.
 */
internal suspend fun DriverDetailsViewModel.tipSelectedSuspend() {
    // statuses are matched by their position in BookingStatus
    when (booking?.status?.ordinal) {
        5 -> sendEvent(events, TipSelectedBeforePickupEvent)
        7 -> sendEvent(events, TipSelectedDuringRideEvent)
        else -> {
            // do nothing
        }
    }
}

package app.actions

import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

/**
 * Cancels the booking through the host with the typed reason, which then ends ride tracking.
 */
class EndRefC(private val host: ElnoViaHost) : suspend (String?) -> Unit {
    override suspend operator fun invoke(reason: String?) {
        (host as RideTrackingRouter).bookingCancelled(reason)
    }
}

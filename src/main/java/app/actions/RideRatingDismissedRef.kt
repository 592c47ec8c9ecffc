package app.actions

import passenger.placebooking.ElnoViaHost
import passenger.placebooking.RideTrackingHost

/** The ride's rating closed or sent: ride tracking ends for the pickup. Routed through the ride tracking host. */
class RideRatingDismissedRef(private val host: ElnoViaHost) : () -> Unit {
    override fun invoke() = (host as RideTrackingHost).onRideRatingDismissed()
}

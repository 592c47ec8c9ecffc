package app.actions

import passenger.placebooking.ElnoViaHost
import passenger.placebooking.RideTrackingHost

/** Refreshes the pickup sheet after the ride's rating. Routed through the ride tracking host. */
class RideRefreshRef(private val host: ElnoViaHost) : () -> Unit {
    override fun invoke() = (host as RideTrackingHost).refreshPickup()
}

/*
 * Lets the host's goToSetTip be passed as a callback, reached by casting the ElnoViaHost to
 * RideTrackingRouter.
 */
package app.actions

import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

/**
 * Adapter forwarding to [RideTrackingRouter].
 */
class GoToSetTipAdapter(private val host: ElnoViaHost) : () -> Unit {
    override fun invoke() {
        (host as RideTrackingRouter).goToSetTip()
    }
}

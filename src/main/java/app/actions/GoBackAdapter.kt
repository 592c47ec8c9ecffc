/*
 * Lets the ride step host's goBack be passed as a callback; the host must also implement
 * RideStepRouter.
 */
package app.actions

import ridestep.RideStepHost
import ridestep.RideStepRouter

/**
 * Adapter forwarding to [RideStepRouter].
 */
class GoBackAdapter(private val host: RideStepHost) : () -> Unit {
    override fun invoke() {
        (host as RideStepRouter).goBack()
    }
}

package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter

/**
 * No-argument navigation to assigning driver; it returns Unit.
 */
class GoToAssigningDriverRef(private val host: ElnoViaHost) : i_2(0, host, RideTrackingRouter::class.java, "goToAssigningDriver", "goToAssigningDriver()V"), Function0<Any> {
    override fun invoke(): Any {
        (host as RideTrackingRouter).goToAssigningDriver()
        return Unit
    }
}

/*
 * Exposes the router's goToAssigningDriver as a no-argument function; invoke casts the ElnoViaHost
 * to RideTrackingRouter, calls it and returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter

class GoToAssigningDriverRef(private val host: ElnoViaHost) : FunctionReferenceImpl(0, host, RideTrackingRouter::class.java, "goToAssigningDriver", "goToAssigningDriver()V", 0), () -> Any? {
    override fun invoke(): Any? {
        (host as RideTrackingRouter).goToAssigningDriver()
        return Unit
    }
}

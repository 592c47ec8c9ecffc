/*
 * Zero-argument bound reference that starts a call through the host's RideTrackingRouter; a host
 * without that type throws on invoke.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToCallRef2(router: ElnoViaHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideTrackingRouter::class.java,
        "goToCall",
        "goToCall()V",
        0,
    ),
    () -> Any? {
    override fun invoke() {
        (this.receiver as RideTrackingRouter).goToCall()
    }
}

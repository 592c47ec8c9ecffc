/*
 * Zero-argument bound reference that shows driver details through the ride-tracking host, which
 * must also be a RideTrackingRouter.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToDriverDetailsRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideTrackingRouter::class.java,
        "goToDriverDetails",
        "goToDriverDetails()V",
        0,
    ),
    () -> Any? {
    override fun invoke() {
        (this.receiver as RideTrackingRouter).goToDriverDetails()
    }
}

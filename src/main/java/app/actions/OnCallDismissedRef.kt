package app.actions


import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

/**
 * Bound no-argument reference to RideTrackingRouter.onCallDismissed; the ElnoViaHost must
 * also be a RideTrackingRouter.
 */
class OnCallDismissedRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideTrackingRouter::class.java,
        "onCallDismissed",
        "onCallDismissed()V",
        0
    ),
    () -> Any? {

    override fun invoke() = (receiver as RideTrackingRouter).onCallDismissed()
}

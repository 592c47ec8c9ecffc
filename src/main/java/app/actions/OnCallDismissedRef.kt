package app.actions

import b00.Function0
import c00.FunctionReferenceImpl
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
        "onCallDismissed()V"
    ),
    Function0 {

    override fun invoke() = (receiver as RideTrackingRouter).onCallDismissed()
}

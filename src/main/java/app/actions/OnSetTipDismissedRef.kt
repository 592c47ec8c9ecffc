package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

/**
 * Bound reference to RideTrackingRouter.onSetTipDismissed, with no arguments and no suspension.
 */
class OnSetTipDismissedRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideTrackingRouter::class.java,
        "onSetTipDismissed",
        "onSetTipDismissed()V",
    ),
    () -> Unit {
    /**
     * The host must implement RideTrackingRouter for this cast.
     */
    override fun invoke() {
        (this.receiver as RideTrackingRouter).onSetTipDismissed()
    }
}

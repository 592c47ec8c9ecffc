/*
 * Zero-argument bound reference that reports a dismissed tip dialog to the host's
 * RideTrackingRouter; any other host makes the cast throw.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class OnSetTipDismissedRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideTrackingRouter::class.java,
        "onSetTipDismissed",
        "onSetTipDismissed()V",
        0,
    ),
    () -> Any? {
    override fun invoke() {
        (this.receiver as RideTrackingRouter).onSetTipDismissed()
    }
}

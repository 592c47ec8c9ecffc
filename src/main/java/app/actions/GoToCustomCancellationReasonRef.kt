/*
 * Bound reference that opens the custom cancellation reason screen on the host's
 * RideTrackingRouter, with an optional reason string.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToCustomCancellationReasonRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "goToAssigningDriverCustomCancellationReason",
        "goToAssigningDriverCustomCancellationReason(Ljava/lang/String;)V",
        0,
    ),
    (String?) -> Any? {
    /**
     * A null reason is passed through unchanged.
     */
    override fun invoke(p1: String?) {
        (this.receiver as RideTrackingRouter).goToAssigningDriverCustomCancellationReason(p1)
    }
}

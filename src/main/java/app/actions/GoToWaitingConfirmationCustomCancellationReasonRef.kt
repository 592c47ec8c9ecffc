/*
 * Binds RideTrackingRouter.goToWaitingConfirmationCustomCancellationReason on an ElnoViaHost as a
 * one-argument function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class GoToWaitingConfirmationCustomCancellationReasonRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "goToWaitingConfirmationCustomCancellationReason",
        "goToWaitingConfirmationCustomCancellationReason(Ljava/lang/String;)V",
        0
    ),
    (Any?) -> Any? {

    /**
     * p1 is cast to String?, so null is forwarded as the reason. A value of any other type, or a
     * host that is not a RideTrackingRouter, throws.
     */
    override fun invoke(p1: Any?) =
        (receiver as RideTrackingRouter).goToWaitingConfirmationCustomCancellationReason(p1 as String?)
}

/*
 * Runs RideTrackingRouter.updateElnoViaStep on an ElnoViaHost through a plain function, so callers
 * that are not suspending can start the step and pass in where its result should go.
 */
package app.actions

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter
import kotlin.coroutines.Continuation

/**
 * Bound reference to the suspending updateElnoViaStep; the only argument is the continuation.
 */
class UpdateElnoViaStepRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "updateElnoViaStep",
        "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    (Any?) -> Any? {

    /**
     * Returns updateElnoViaStep's result directly, or COROUTINE_SUSPENDED with p1 resumed later,
     * on no dispatcher. The host must be a RideTrackingRouter, and p1 a Continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        suspend { (receiver as RideTrackingRouter).updateElnoViaStep() }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}

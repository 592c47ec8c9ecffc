package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter
import sz.Continuation

/**
 * Bound reference to the suspending updateElnoViaStep; the only argument is the continuation.
 */
class UpdateElnoViaStepRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "updateElnoViaStep",
        "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function1 {

    /**
     * A suspension marker may be returned instead of a finished result, so it is passed back
     * unchanged.
     */
    override fun invoke(p1: Any?) = (receiver as RideTrackingRouter).updateElnoViaStep(p1 as Continuation<*>)
}

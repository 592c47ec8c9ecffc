package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter
import sz.Continuation

/**
 * Bound reference to the suspending RideTrackingRouter.end; the only argument is the continuation.
 */
class EndThirdRef(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "end",
        "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function1 {

    /**
     * A suspension marker may be returned instead of a finished result.
     */
    override fun invoke(p1: Any?) = (receiver as RideTrackingRouter).end(p1 as Continuation<*>)
}

/*
 * Bridges an explicit continuation to the router's suspend method
 * confirmReschedulingForDriverNotFoundBooking.
 */
package app.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter

/**
 * Bound suspend reference to RideTrackingRouter.confirmReschedulingForDriverNotFoundBooking; its one
 * argument is the continuation.
 */
class ConfirmReschedulingRef(private val host: ElnoViaHost) : FunctionReferenceImpl(1, host, RideTrackingRouter::class.java, "confirmReschedulingForDriverNotFoundBooking", "confirmReschedulingForDriverNotFoundBooking(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The continuation completes a coroutine started without interception: if the router
        // suspends, the suspension marker is returned and the continuation resumes later;
        // otherwise the result comes back directly.
        return suspend { (host as RideTrackingRouter).confirmReschedulingForDriverNotFoundBooking() }
            .startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
    }
}

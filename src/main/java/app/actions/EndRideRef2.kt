/*
 * Bound reference to the router's suspend end; a non-Continuation argument makes the cast throw.
 */
package app.actions

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import kotlin.coroutines.Continuation

class EndRideRef2(private val host: ElnoViaHost) : FunctionReferenceImpl(1, host, RideTrackingRouter::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as Continuation<Any?>
        // Started without interception, so a direct result is returned at once and a suspension
        // returns the marker.
        return suspend { (host as RideTrackingRouter).end() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

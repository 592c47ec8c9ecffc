package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import kotlin.coroutines.Continuation

/**
 * Suspend end() reference; the only argument is the continuation.
 */
class EndRideRef2(private val host: ElnoViaHost) : i_2(1, host, RideTrackingRouter::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val continuation = p1 as Continuation<Any?>
        return (host as RideTrackingRouter).end(continuation)
    }
}

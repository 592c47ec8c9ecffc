package app.actions

import c00.i_2
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import kotlin.coroutines.Continuation

/**
 * Suspend step update; its result is passed back so suspension propagates to the caller.
 */
class UpdateElnoViaStepRef2(private val host: ElnoViaHost) : i_2(1, host, RideTrackingRouter::class.java, "updateElnoViaStep", "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val continuation = p1 as Continuation<Any?>
        return (host as RideTrackingRouter).updateElnoViaStep(continuation)
    }
}

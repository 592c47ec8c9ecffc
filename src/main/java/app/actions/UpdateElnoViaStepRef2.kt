/*
 * Runs the router's suspend updateElnoViaStep for a caller that supplies a Continuation as its
 * only argument.
 */
package app.actions

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import kotlin.coroutines.Continuation

class UpdateElnoViaStepRef2(private val host: ElnoViaHost) : FunctionReferenceImpl(1, host, RideTrackingRouter::class.java, "updateElnoViaStep", "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as Continuation<Any?>
        // If the step suspends, the marker is returned and the continuation resumes later;
        // otherwise its result comes back directly.
        return suspend { (host as RideTrackingRouter).updateElnoViaStep() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

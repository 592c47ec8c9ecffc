/*
 * Starts the router's suspend goToStore from an explicit continuation, which is the single
 * argument.
 */
package app.actions

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import router.RideTrackingRouter
import kotlin.coroutines.Continuation

class GoToStoreRef(private val host: ElnoViaHost) : FunctionReferenceImpl(1, host, RideTrackingRouter::class.java, "goToStore", "goToStore(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as Continuation<Any?>
        // Runs at once on the current thread; unless goToStore suspends, its result is returned
        // directly.
        return suspend { (host as RideTrackingRouter).goToStore() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

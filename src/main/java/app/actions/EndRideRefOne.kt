/*
 * Suspend reference that ends ride tracking by calling end on the host's RideTrackingRouter and
 * returning its result.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

/**
 * Arity 1 is only the continuation slot that the JVM signature of end adds.
 */
class EndRideRefOne(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "end",
        "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (this.receiver as RideTrackingRouter).end()
    }
}

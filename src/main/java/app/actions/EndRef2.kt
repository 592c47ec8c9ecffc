/*
 * Turns RideTrackingRouter.end on an ElnoViaHost into a suspending no-argument function. The host
 * must also implement RideTrackingRouter, or the cast in invoke throws ClassCastException.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

class EndRef2(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "end",
        "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {

    override suspend fun invoke(): Any? = (receiver as RideTrackingRouter).end()
}

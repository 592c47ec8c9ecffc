/*
 * Suspend bound reference that tells the ride-step host's RideStepRouter the current step is
 * completed.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import ridestep.RideStepHost
import ridestep.RideStepRouter

/**
 * Arity 1 covers only the continuation of onStepCompleted.
 */
class OnStepCompletedRef(router: RideStepHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideStepRouter::class.java,
        "onStepCompleted",
        "onStepCompleted(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Suspends until the router call finishes and returns its result unchanged.
        return (this.receiver as RideStepRouter).onStepCompleted()
    }
}

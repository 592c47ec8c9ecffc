package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.ElnoViaHost
import routing.RideTrackingRouter

/**
 * Bound suspend reference to RideTrackingRouter.updateElnoViaStep; arity 1 is only the
 * continuation, the call itself takes nothing.
 */
class UpdateElnoViaStepRef3(router: ElnoViaHost) :
    FunctionReferenceImpl(
        1,
        router,
        RideTrackingRouter::class.java,
        "updateElnoViaStep",
        "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Throws ClassCastException if the bound host does not implement RideTrackingRouter.
        return (this.receiver as RideTrackingRouter).updateElnoViaStep()
    }
}

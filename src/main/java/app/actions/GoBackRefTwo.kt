package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import ridestep.RideStepHost
import ridestep.RideStepRouter

/**
 * Bound reference to RideStepRouter.goBack, with no arguments.
 */
class GoBackRefTwo(router: RideStepHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideStepRouter::class.java,
        "goBack",
        "goBack()V",
    ),
    () -> Unit {
    /**
     * The host must implement RideStepRouter for this cast.
     */
    override fun invoke() {
        (this.receiver as RideStepRouter).goBack()
    }
}

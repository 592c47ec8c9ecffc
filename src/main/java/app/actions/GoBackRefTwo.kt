/*
 * Bound goBack reference on a ride-step host that compares equal to GoBackRefOne over the same
 * host.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import ridestep.RideStepHost
import ridestep.RideStepRouter

class GoBackRefTwo(router: RideStepHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideStepRouter::class.java,
        "goBack",
        "goBack()V",
        0,
    ),
    () -> Any? {
    /**
     * The host must implement RideStepRouter, or this cast throws.
     */
    override fun invoke(): Any? = (this.receiver as RideStepRouter).goBack()
}

/*
 * Bound reference that opens the add-credit-card flow from a ride-step host acting as
 * RideStepRouter.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import ridestep.RideStepHost
import ridestep.RideStepRouter

class GoToAddCreditCardRefTwo(router: RideStepHost) :
    FunctionReferenceImpl(
        0,
        router,
        RideStepRouter::class.java,
        "goToAddCreditCard",
        "goToAddCreditCard()V",
        0,
    ),
    () -> Any? {
    override fun invoke(): Any? {
        (this.receiver as RideStepRouter).goToAddCreditCard()
        // An explicit Unit supplies the Any? value the function type needs.
        return Unit
    }
}

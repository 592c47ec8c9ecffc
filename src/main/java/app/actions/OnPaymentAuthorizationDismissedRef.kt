/*
 * Runs PaymentAuthorizationRouter.onPaymentAuthorizationDismissed on a
 * PaymentAuthorizationCoordinator through a plain one-argument function. The caller's continuation
 * is that argument.
 */
package app.actions

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PaymentAuthorizationCoordinator
import routing.PaymentAuthorizationRouter
import kotlin.coroutines.Continuation

class OnPaymentAuthorizationDismissedRef(view: PaymentAuthorizationCoordinator) :
    FunctionReferenceImpl(
        1,
        view,
        PaymentAuthorizationRouter::class.java,
        "onPaymentAuthorizationDismissed",
        "onPaymentAuthorizationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    (Any?) -> Any? {

    /**
     * Starts the suspend call with no dispatcher. It returns the result at once, or
     * COROUTINE_SUSPENDED, in which case p1 is resumed later. p1 must be a Continuation, and the
     * coordinator a PaymentAuthorizationRouter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        suspend { (receiver as PaymentAuthorizationRouter).onPaymentAuthorizationDismissed() }
            .startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}

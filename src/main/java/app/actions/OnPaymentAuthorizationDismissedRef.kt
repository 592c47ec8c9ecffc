package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import passenger.placebooking.PaymentAuthorizationCoordinator
import routing.PaymentAuthorizationRouter
import sz.Continuation

/**
 * Bound reference to the suspending onPaymentAuthorizationDismissed; the single argument is the
 * caller's continuation.
 */
class OnPaymentAuthorizationDismissedRef(view: PaymentAuthorizationCoordinator) :
    FunctionReferenceImpl(
        1,
        view,
        PaymentAuthorizationRouter::class.java,
        "onPaymentAuthorizationDismissed",
        "onPaymentAuthorizationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function1 {

    /**
     * The result may be a suspension marker rather than a finished value, so it is passed back
     * unchanged.
     */
    override fun invoke(p1: Any?) =
        (receiver as PaymentAuthorizationRouter).onPaymentAuthorizationDismissed(p1 as Continuation<*>)
}

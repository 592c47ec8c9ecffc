/*
 * Suspend bound reference that tells the booking router the user went back from payment
 * authorization.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Arity 1 is only the continuation; the router method has no parameters of its own.
 */
class OnBackFromPaymentAuthorizationRef(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        routerRef,
        BookingRouter::class.java,
        "onBackFromPaymentAuthorizationPressed",
        "onBackFromPaymentAuthorizationPressed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Whatever the router returns after resuming is handed back unchanged.
        return (this.receiver as BookingRouter).onBackFromPaymentAuthorizationPressed()
    }
}

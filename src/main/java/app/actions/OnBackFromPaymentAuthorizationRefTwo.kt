/*
 * Same suspend forwarding to onBackFromPaymentAuthorizationPressed as
 * OnBackFromPaymentAuthorizationRef, and equal to it over the same router.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class OnBackFromPaymentAuthorizationRefTwo(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "onBackFromPaymentAuthorizationPressed",
        "onBackFromPaymentAuthorizationPressed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The receiver must implement BookingRouter, or this cast throws before the call suspends.
        return (this.receiver as BookingRouter).onBackFromPaymentAuthorizationPressed()
    }
}

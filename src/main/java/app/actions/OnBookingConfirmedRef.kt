package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter
import sz.Continuation

/**
 * Bound reference to the suspending BookingRouter.onBookingConfirmed; the only argument is the
 * continuation.
 */
class OnBookingConfirmedRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "onBookingConfirmed",
        "onBookingConfirmed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function1 {

    /**
     * The result may be a suspension marker rather than a finished value.
     */
    override fun invoke(p1: Any?) = (receiver as BookingRouter).onBookingConfirmed(p1 as Continuation<*>)
}

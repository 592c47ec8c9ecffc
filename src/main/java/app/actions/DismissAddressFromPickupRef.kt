package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Bound reference to BookingRouter.dismissAddressFromPickup; the descriptor names a continuation
 * parameter.
 */
class DismissAddressFromPickupRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "dismissAddressFromPickup",
        "dismissAddressFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    Function1 {

    /**
     * The argument passed in is not forwarded to the router call.
     */
    override fun invoke(p1: Any?) = (receiver as BookingRouter).dismissAddressFromPickup()
}

package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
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
        "dismissAddressFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {

    /**
     * The continuation is the suspend call's own; nothing else is forwarded to the router.
     */
    override suspend fun invoke() = (receiver as BookingRouter).dismissAddressFromPickup()
}

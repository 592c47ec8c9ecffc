package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Bound reference to BookingRouter.goToOfferScreenFromPickup; the descriptor names a continuation
 * parameter.
 */
class GoToOfferScreenFromPickupRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "goToOfferScreenFromPickup",
        "goToOfferScreenFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend () -> Any? {

    /**
     * The continuation is the only argument; nothing else is forwarded to the router call.
     */
    override suspend fun invoke(): Any? = (receiver as BookingRouter).goToOfferScreenFromPickup()
}

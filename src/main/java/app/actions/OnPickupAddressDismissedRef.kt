package app.actions

import b00.Function0
import c00.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Bound no-argument reference to BookingRouter.onPickupAddressDismissed; the coordinator must also
 * be a BookingRouter.
 */
class OnPickupAddressDismissedRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        0,
        router,
        BookingRouter::class.java,
        "onPickupAddressDismissed",
        "onPickupAddressDismissed()V"
    ),
    Function0 {

    override fun invoke() = (receiver as BookingRouter).onPickupAddressDismissed()
}

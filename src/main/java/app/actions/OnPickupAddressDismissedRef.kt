/*
 * Binds BookingRouter.onPickupAddressDismissed on a PlaceBookingCoordinatorImpl as a no-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class OnPickupAddressDismissedRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        0,
        router,
        BookingRouter::class.java,
        "onPickupAddressDismissed",
        "onPickupAddressDismissed()V",
        0,
    ),
    Function0<Any?> {

    /**
     * Each call casts the coordinator to BookingRouter, which throws if it does not implement it,
     * and returns the router's result.
     */
    override fun invoke() = (receiver as BookingRouter).onPickupAddressDismissed()
}

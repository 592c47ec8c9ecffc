/*
 * Binds BookingRouter.onCouponsDismissed on a PlaceBookingCoordinatorImpl as a no-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class OnCouponsDismissedRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        0,
        router,
        BookingRouter::class.java,
        "onCouponsDismissed",
        "onCouponsDismissed()V",
        0
    ),
    () -> Any? {

    /**
     * Throws ClassCastException if the coordinator is not a BookingRouter; otherwise the router's
     * result is returned.
     */
    override fun invoke() = (receiver as BookingRouter).onCouponsDismissed()
}

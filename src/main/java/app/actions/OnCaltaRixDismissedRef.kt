/*
 * Zero-argument bound reference that forwards the dismissal to the booking router held as
 * receiver.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * @see BookingRouter.onCaltaRixDismissed
 */
class OnCaltaRixDismissedRef(
    router: PlaceBookingCoordinatorImpl,
) : FunctionReferenceImpl(
    0,
    router,
    BookingRouter::class.java,
    "onCaltaRixDismissed",
    "onCaltaRixDismissed()V",
    0,
), () -> Any? {
    /**
     * Returns Unit; a receiver that is not a BookingRouter throws ClassCastException.
     */
    override fun invoke() {
        (receiver as BookingRouter).onCaltaRixDismissed()
    }
}

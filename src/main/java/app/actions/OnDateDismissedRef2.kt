/*
 * Zero-argument bound reference that tells the booking router the date picker was dismissed
 * without a choice.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class OnDateDismissedRef2(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        0,
        routerRef,
        BookingRouter::class.java,
        "onDateDismissed",
        "onDateDismissed()V",
        0,
    ),
    () -> Any? {
    /**
     * The receiver must implement BookingRouter for this cast to succeed.
     */
    override fun invoke() {
        (this.receiver as BookingRouter).onDateDismissed()
    }
}

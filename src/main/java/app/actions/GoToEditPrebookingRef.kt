/*
 * Zero-argument bound reference that starts editing a prebooking through the booking router held
 * as receiver.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToEditPrebookingRef(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        0,
        routerRef,
        BookingRouter::class.java,
        "goToEditPrebooking",
        "goToEditPrebooking()V",
        0,
    ),
    () -> Any? {
    /**
     * Returns Unit; a receiver that is not a BookingRouter throws here.
     */
    override fun invoke() {
        (this.receiver as BookingRouter).goToEditPrebooking()
    }
}

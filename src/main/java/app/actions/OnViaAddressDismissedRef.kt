package app.actions

import c00.i_2
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter

/**
 * Via-address-dismissed callback; it forwards to the coordinator with no arguments.
 */
class OnViaAddressDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : i_2(0, coordinator, BookingRouter::class.java, "onViaAddressDismissed", "onViaAddressDismissed()V"), Function0<Any> {
    override fun invoke(): Any {
        (coordinator as BookingRouter).onViaAddressDismissed()
        return Unit
    }
}

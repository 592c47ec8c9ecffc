package app.actions

import c00.i_2
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter

/**
 * Custom-fields-dismissed callback, routed through the coordinator's BookingRouter interface.
 */
class OnCustomFieldsDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : i_2(0, coordinator, BookingRouter::class.java, "onCustomFieldsDismissed", "onCustomFieldsDismissed()V"), Function0<Any> {
    override fun invoke(): Any {
        (coordinator as BookingRouter).onCustomFieldsDismissed()
        return Unit
    }
}

/*
 * A no-argument function that calls onDateDismissed on the coordinator through the BookingRouter
 * interface and returns Unit.
 */
package app.actions

import c00.i_2
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter

class OnDateDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : i_2(0, coordinator, BookingRouter::class.java, "onDateDismissed", "onDateDismissed()V"), Function0<Any> {
    override fun invoke(): Any {
        (coordinator as BookingRouter).onDateDismissed()
        return Unit
    }
}

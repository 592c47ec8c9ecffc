/*
 * Wraps onCustomFieldsDismissed on the coordinator, as a BookingRouter, in a no-argument function;
 * each invoke calls it once and returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter

class OnCustomFieldsDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(0, coordinator, BookingRouter::class.java, "onCustomFieldsDismissed", "onCustomFieldsDismissed()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (coordinator as BookingRouter).onCustomFieldsDismissed()
        return Unit
    }
}

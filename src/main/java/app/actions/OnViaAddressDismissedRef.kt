/*
 * Exposes the coordinator's onViaAddressDismissed, via the BookingRouter interface, as a
 * no-argument function that returns Unit after one call.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class OnViaAddressDismissedRef(private val coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(0, coordinator, BookingRouter::class.java, "onViaAddressDismissed", "onViaAddressDismissed()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (coordinator as BookingRouter).onViaAddressDismissed()
        return Unit
    }
}

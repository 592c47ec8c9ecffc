/*
 * Zero-argument bound reference that closes the payment selector through the booking router it
 * holds as receiver.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class DismissPaymentSelectorRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        0,
        router,
        BookingRouter::class.java,
        "dismissPaymentSelector",
        "dismissPaymentSelector()V",
        0,
    ),
    () -> Any? {
    /**
     * Declared to return Unit, so callers of the () -> Any? type get Unit back.
     */
    override fun invoke() {
        (this.receiver as BookingRouter).dismissPaymentSelector()
    }
}

/*
 * Bound one-argument reference that opens the actions for a given payment card through the booking
 * router.
 */
package app.actions

import com.belronex.core.domain.model.payment.DomainCard
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToCreditCardActionsRef2(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        routerRef,
        BookingRouter::class.java,
        "goToCreditCardActions",
        "goToCreditCardActions(Lcom/belronex/core/domain/model/payment/DomainCard;)V",
        0,
    ),
    (DomainCard) -> Any? {
    /**
     * The card is forwarded unchanged; the receiver must implement BookingRouter or the cast
     * throws.
     */
    override fun invoke(p0: DomainCard) {
        (this.receiver as BookingRouter).goToCreditCardActions(p0)
    }
}

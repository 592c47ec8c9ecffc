/*
 * Bound one-argument reference that opens the actions for a saved favourite through the booking
 * router.
 */
package app.actions

import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToFavouriteActionsRef4(routerRef: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        routerRef,
        BookingRouter::class.java,
        "goToFavouriteActions",
        "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
        0,
    ),
    (DomainFavourite) -> Any? {
    /**
     * The favourite passes straight through; the receiver must implement BookingRouter or the cast
     * throws.
     */
    override fun invoke(p0: DomainFavourite): Any? {
        (this.receiver as BookingRouter).goToFavouriteActions(p0)
        // Unit is returned explicitly because the router call yields nothing.
        return Unit
    }
}

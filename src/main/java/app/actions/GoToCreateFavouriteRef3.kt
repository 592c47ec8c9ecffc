/*
 * Bound one-argument reference that passes a create-favourite action to the booking router's
 * goToCreateFavourite.
 */
package app.actions

import app.event.Action
import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToCreateFavouriteRef3(routerRef: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    1,
    routerRef,
    BookingRouter::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0,
),
    (Action.CreateFavourite) -> Any? {
    override fun invoke(p0: Action.CreateFavourite): Any? {
        (this.receiver as BookingRouter).goToCreateFavourite(p0)
        // The router call returns nothing, so Unit is returned explicitly to satisfy the
        // (Action.CreateFavourite) -> Any? type.
        return Unit
    }
}

/*
 * Binds BookingRouter.goToFavouriteActions on a PlaceBookingCoordinatorImpl as a one-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import com.belronex.core.domain.model.favourites.DomainFavourite
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToFavouriteActionsRef2(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "goToFavouriteActions",
        "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
        0,
    ),
    Function1<Any?, Any?> {

    /**
     * p1 must be a non-null DomainFavourite, and the coordinator must be a BookingRouter.
     * Otherwise a cast throws before navigation, and the router's result is returned unchanged.
     */
    override fun invoke(p1: Any?) = (receiver as BookingRouter).goToFavouriteActions(p1 as DomainFavourite)
}

package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import com.belronex.core.domain.model.favourites.DomainFavourite
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Bound reference to BookingRouter.goToFavouriteActions, held on a PlaceBookingCoordinatorImpl
 * that must also be a BookingRouter.
 */
class GoToFavouriteActionsRef2(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "goToFavouriteActions",
        "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V"
    ),
    Function1 {

    /**
     * The argument must be a non-null DomainFavourite.
     */
    override fun invoke(p1: Any?) = (receiver as BookingRouter).goToFavouriteActions(p1 as DomainFavourite)
}

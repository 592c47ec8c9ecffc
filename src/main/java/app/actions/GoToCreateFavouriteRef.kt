package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import navigation.DomainNavigationParams
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

/**
 * Bound one-argument reference to BookingRouter.goToCreateFavourite; the coordinator must also be
 * a BookingRouter or invoke fails.
 */
class GoToCreateFavouriteRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V"
    ),
    Function1 {

    /**
     * Only a non-null CreateFavourite parameter passes the cast.
     */
    override fun invoke(p1: Any?) =
        (receiver as BookingRouter).goToCreateFavourite(p1 as DomainNavigationParams.CreateFavourite)
}

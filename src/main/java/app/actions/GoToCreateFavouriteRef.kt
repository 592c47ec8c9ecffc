/*
 * Binds BookingRouter.goToCreateFavourite on a PlaceBookingCoordinatorImpl as a one-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.event.Action as DomainNavigationParams
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

class GoToCreateFavouriteRef(router: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1,
        router,
        BookingRouter::class.java,
        "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
        0,
    ),
    Function1<Any?, Any?> {

    /**
     * p1 must be the CreateFavourite type of app.event.Action, which is imported under the name
     * DomainNavigationParams. A null or any other type fails the cast, and the router's result
     * passes back unchanged.
     */
    override fun invoke(p1: Any?) =
        (receiver as BookingRouter).goToCreateFavourite(p1 as DomainNavigationParams.CreateFavourite)
}

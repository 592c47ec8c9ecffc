/*
 * Forwards a DomainFavourite from an untyped one-argument function to the booking router's
 * goToFavouriteActions, then returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsAltRef(private val coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(1, coordinator, BookingRouter::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A null or non-DomainFavourite argument makes this cast throw before the router runs.
        val favourite = p1 as DomainFavourite
        (coordinator as BookingRouter).goToFavouriteActions(favourite)
        return Unit
    }
}

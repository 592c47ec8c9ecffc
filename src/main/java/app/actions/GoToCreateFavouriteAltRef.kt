/*
 * Passes a CreateFavourite navigation parameter from an untyped one-argument callback to the
 * booking router's goToCreateFavourite.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter
import app.event.Action as DomainNavigationParams

class GoToCreateFavouriteAltRef(private val coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(1, coordinator, BookingRouter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a non-null DomainNavigationParams.CreateFavourite; anything else,
        // including null, fails this cast before the router is reached.
        val createFavourite = p1 as DomainNavigationParams.CreateFavourite
        (coordinator as BookingRouter).goToCreateFavourite(createFavourite)
        return Unit
    }
}

/*
 * One-argument wrapper around the booking router's goToCreateFavourite; the coordinator is used
 * through its BookingRouter interface.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter
import app.event.Action as DomainNavigationParams

class GoToCreateFavouriteRef2(private val coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(1, coordinator, BookingRouter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The cast admits only a non-null CreateFavourite, so a wrong argument throws before any
        // navigation happens.
        val createFavourite = p1 as DomainNavigationParams.CreateFavourite
        (coordinator as BookingRouter).goToCreateFavourite(createFavourite)
        return Unit
    }
}

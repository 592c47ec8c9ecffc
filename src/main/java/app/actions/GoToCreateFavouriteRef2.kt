package app.actions

import c00.i_2
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter
import navigation.DomainNavigationParams

/**
 * Reference to goToCreateFavourite; a wrong argument type fails at the cast before the coordinator
 * sees anything.
 */
class GoToCreateFavouriteRef2(private val coordinator: PlaceBookingCoordinatorImpl) : i_2(1, coordinator, BookingRouter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Throws ClassCastException for anything but a CreateFavourite, including null.
        val createFavourite = p1 as DomainNavigationParams.CreateFavourite
        (coordinator as BookingRouter).goToCreateFavourite(createFavourite)
        return Unit
    }
}

package app.actions

import c00.i_2
import passenger.placebooking.PlaceBookingCoordinatorImpl
import router.BookingRouter
import navigation.DomainNavigationParams

/**
 * Same binding as the other create-favourite reference; the argument must be a non-null
 * CreateFavourite.
 */
class GoToCreateFavouriteAltRef(private val coordinator: PlaceBookingCoordinatorImpl) : i_2(1, coordinator, BookingRouter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val createFavourite = p1 as DomainNavigationParams.CreateFavourite
        (coordinator as BookingRouter).goToCreateFavourite(createFavourite)
        return Unit
    }
}

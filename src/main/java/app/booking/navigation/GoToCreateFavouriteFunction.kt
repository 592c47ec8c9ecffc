/*
 * Wraps the booking coordinator as a function taking a CreateFavourite action, which it forwards
 * to the coordinator's BookingRouter goToCreateFavourite.
 */
package app.booking.navigation

import app.event.Action as DomainNavigationParams
import routing.BookingRouter
import passenger.placebooking.PlaceBookingCoordinatorImpl

internal class GoToCreateFavouriteFunction(private val receiver: PlaceBookingCoordinatorImpl) : (DomainNavigationParams.CreateFavourite) -> Unit {

    override fun invoke(action: DomainNavigationParams.CreateFavourite) {
        (receiver as BookingRouter).goToCreateFavourite(action)
    }

}

/*
 * Callback that hands a CreateFavourite action to the booking coordinator, used through its
 * BookingRouter side.
 */
package app.actions

import app.event.Action as DomainNavigationParams
import passenger.placebooking.PlaceBookingCoordinatorImpl
import routing.BookingRouter

@Suppress("FunctionName")
class CreateFavouriteNavigator(
    private val receiver: PlaceBookingCoordinatorImpl
) : Function1<DomainNavigationParams.CreateFavourite, Unit> {

    override operator fun invoke(action: DomainNavigationParams.CreateFavourite) {
        // The coordinator must also implement BookingRouter, or this cast throws.
        val handler: BookingRouter = this.receiver as BookingRouter
        handler.goToCreateFavourite(action)
    }
}

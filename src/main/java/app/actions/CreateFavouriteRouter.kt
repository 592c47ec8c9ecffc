/*
 * Hands a CreateFavourite action to a BookingFlowHost that must also be a BookingFlowRouter;
 * otherwise the cast throws.
 */
package app.actions

import app.event.Action as DomainNavigationParams
import passenger.placebooking.BookingFlowHost
import routers.BookingFlowRouter

@Suppress("FunctionName")
class CreateFavouriteRouter(
    private val receiver: BookingFlowHost
) : Function1<DomainNavigationParams.CreateFavourite, Unit> {

    override operator fun invoke(it: DomainNavigationParams.CreateFavourite) {
        val handler: BookingFlowRouter = this.receiver as BookingFlowRouter
        handler.goToCreateFavourite(it)
    }
}

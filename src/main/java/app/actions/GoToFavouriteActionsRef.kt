package app.actions

import passenger.placebooking.PlaceBookingCoordinatorImpl

/**
 * Routes a chosen favourite to the booking coordinator's favourite actions screen.
 */
class GoToFavouriteActionsRef(private val host: PlaceBookingCoordinatorImpl) :
    (com.belronex.core.domain.model.favourites.DomainFavourite) -> Unit {
    override fun invoke(
        favourite: com.belronex.core.domain.model.favourites.DomainFavourite
    ) {
        host.goToFavouriteActions(
            favourite
        )
    }
}

/** The same route under the name that the delivery's pickup search takes it. */
typealias GoToFavouriteActionsAdapter = GoToFavouriteActionsRef

/*
 * Callable that opens the delivery host's favourite-actions route for the given favourite, passing
 * the favourite through unchanged.
 */
package app.actions

import app.routing.DeliveryHost

class FavouriteActionsRef(private val host: DeliveryHost) : (com.belronex.core.domain.model.favourites.DomainFavourite) -> Unit {
    override fun invoke(
        favourite: com.belronex.core.domain.model.favourites.DomainFavourite
    ) {
        host.goToFavouriteActions(
            favourite
        )
    }
}

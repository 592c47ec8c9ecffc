/*
 * One-argument callback passing the given DomainFavourite unchanged to the delivery host's
 * goToFavouriteActions; the host must implement DeliveryRouter for the cast to succeed.
 */
package app.actions

import com.belronex.core.domain.model.favourites.DomainFavourite
import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class GoToFavouriteActionsDeliveryAdapter(private val host: DeliveryHost) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (host as DeliveryRouter).goToFavouriteActions(favourite)
    }
}

/*
 * One-argument callback that passes the CreateFavourite action, imported under the alias
 * DomainNavigationParams, unchanged to the delivery host's goToCreateFavourite via DeliveryRouter.
 */
package app.actions

import app.event.Action as DomainNavigationParams
import placebooking.DeliveryHost
import routing.DeliveryRouter

/**
 * Adapter forwarding to [DeliveryRouter].
 */
class GoToCreateFavouriteDeliveryAdapter(private val host: DeliveryHost) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(createFavourite: DomainNavigationParams.CreateFavourite) {
        (host as DeliveryRouter).goToCreateFavourite(createFavourite)
    }
}

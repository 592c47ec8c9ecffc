/*
 * One-argument callback that hands the CreateFavourite action unchanged to the trip host's
 * goToCreateFavourite, casting the host to TripRouter on every call.
 */
package app.actions

import app.event.Action as DomainNavigationParams
import placebooking.TripHost
import routing.TripRouter

/**
 * Adapter forwarding to [TripRouter].
 */
class GoToCreateFavouriteTripAdapter(private val host: TripHost) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(createFavourite: DomainNavigationParams.CreateFavourite) {
        (host as TripRouter).goToCreateFavourite(createFavourite)
    }
}

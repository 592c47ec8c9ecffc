/*
 * One-argument callback that hands the given DomainFavourite to the trip host's
 * goToFavouriteActions, casting the host to TripRouter each time it runs.
 */
package app.actions

import com.belronex.core.domain.model.favourites.DomainFavourite
import placebooking.TripHost
import routing.TripRouter

/**
 * Adapter forwarding to [TripRouter].
 */
class GoToFavouriteActionsTripAdapter(private val host: TripHost) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (host as TripRouter).goToFavouriteActions(favourite)
    }
}

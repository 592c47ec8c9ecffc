/*
 * Callable that opens the history host's favourite-actions route for a favourite, passing it
 * through unchanged.
 */
package app.actions

import app.routing.HistoryHost

class HistoryFavouriteActionsRef(private val host: HistoryHost) : (com.belronex.core.domain.model.favourites.DomainFavourite) -> Unit {
    override fun invoke(
        favourite: com.belronex.core.domain.model.favourites.DomainFavourite
    ) {
        host.goToFavouriteActions(
            favourite
        )
    }
}

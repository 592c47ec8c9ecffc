/*
 * One-argument callback passing the given DomainFavourite unchanged to the history host's
 * goToFavouriteActions; the host must implement HistoryRouter for the cast to succeed.
 */
package app.actions

import com.belronex.core.domain.model.favourites.DomainFavourite
import history.HistoryHost
import history.HistoryRouter

/**
 * Adapter forwarding to [HistoryRouter].
 */
class GoToFavouriteActionsHistoryAdapter(private val host: HistoryHost) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (host as HistoryRouter).goToFavouriteActions(favourite)
    }
}

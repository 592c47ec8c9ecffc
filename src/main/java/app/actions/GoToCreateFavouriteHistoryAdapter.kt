/*
 * One-argument callback for the history host: the CreateFavourite value, typed through the
 * DomainNavigationParams alias, goes as is to HistoryRouter.goToCreateFavourite.
 */
package app.actions

import history.HistoryHost
import history.HistoryRouter
import app.event.Action as DomainNavigationParams

/**
 * Adapter forwarding to [HistoryRouter].
 */
class GoToCreateFavouriteHistoryAdapter(private val host: HistoryHost) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(createFavourite: DomainNavigationParams.CreateFavourite) {
        (host as HistoryRouter).goToCreateFavourite(createFavourite)
    }
}

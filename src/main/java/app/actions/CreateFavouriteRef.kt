/*
 * Callable that routes a create-favourite action, unchanged, to the history host's
 * create-favourite screen.
 */
package app.actions

import app.routing.HistoryHost
import app.event.Action

class CreateFavouriteRef(private val host: HistoryHost) : (Action.CreateFavourite) -> Unit {
    override fun invoke(
        params: Action.CreateFavourite
    ) {
        host.goToCreateFavourite(
            params
        )
    }
}

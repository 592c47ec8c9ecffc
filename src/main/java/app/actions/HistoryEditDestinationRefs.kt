package app.actions

import com.belronex.core.domain.model.favourites.DomainFavourite
import history.HistoryRouter

/** Closes the history edit's destination step through the history host. */
class DestinationAddressDismissedRef(private val host: HistoryRouter) : () -> Unit {
    override fun invoke() = host.onPickupAddressDismissed()
}

/** Opens the add-favourite flow from the history edit's destination step. */
class PrebookingCreateFavouriteAdapter(private val host: HistoryRouter) : (app.event.Action.CreateFavourite) -> Any? {
    override fun invoke(action: app.event.Action.CreateFavourite) = host.goToCreateFavourite(action)
}

/** Opens a favourite's actions from the history edit's destination step. */
class PrebookingFavouriteActionsAdapter(private val host: HistoryRouter) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) = host.goToFavouriteActions(favourite)
}

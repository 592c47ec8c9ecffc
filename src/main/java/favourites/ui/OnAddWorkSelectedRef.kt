/*
 * Function object taking an Int that, on the given view model, selects the WORK type, clears
 * pendingSelection, then sends a CreateFavourite action for WORK, in that order.
 */
package favourites.ui

import app.event.Action
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteListViewModel

class OnAddWorkSelectedRef(
    private val receiver: FavouriteListViewModel
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val type = DomainFavouriteType.WORK
        receiver.selectType(type)
        receiver.pendingSelection = null
        receiver.events.send(Action.CreateFavourite(type))
    }
}

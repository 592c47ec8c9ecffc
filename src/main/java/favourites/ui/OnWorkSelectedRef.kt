/*
 * Function object taking an Int that selects the WORK type on the view model, then passes the
 * given position to selectPosition.
 */
package favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteListViewModel

class OnWorkSelectedRef(
    private val receiver: FavouriteListViewModel
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        receiver.selectType(DomainFavouriteType.WORK)
        receiver.selectPosition(position)
    }
}

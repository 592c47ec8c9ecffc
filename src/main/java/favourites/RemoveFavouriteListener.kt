package favourites

import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListFragment

/** The confirmed removal of [favourite] from the list of [fragment]. */
class RemoveFavouriteListener(private val fragment: FavouritesListFragment, private val favourite: DomainFavourite) : () -> Unit {
    override fun invoke() = fragment.viewModel.removeFavourite(favourite)
}

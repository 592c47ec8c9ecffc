package favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

class CustomSelectedReference(receiver: Any?) : c00.i_2(
    1, receiver, FavouritesListViewModel::class.java,
    "onCustomSelected", "onCustomSelected(I)V"
), (Int) -> Unit {

    override fun invoke(index: Int) {
        val viewModel = x as FavouritesListViewModel
        // The type is set before opening, so the index is read as a custom entry.
        viewModel.setSelectedType(DomainFavouriteType.CUSTOM)
        viewModel.openFavourite(index)
    }
}

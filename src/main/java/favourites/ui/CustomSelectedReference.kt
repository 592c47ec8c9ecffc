/*
 * Acts as a one-argument function reference bound to a FavouritesListViewModel: calling it with a
 * row index first sets the selected type to custom, then opens the favourite at that index.
 */
package favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

class CustomSelectedReference(receiver: Any?) : kotlin.jvm.internal.FunctionReferenceImpl(
    1, receiver, FavouritesListViewModel::class.java,
    "onCustomSelected", "onCustomSelected(I)V", 0
), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val viewModel = receiver as FavouritesListViewModel
        viewModel.setSelectedType(DomainFavouriteType.CUSTOM)
        viewModel.openFavourite(index)
        return Unit
    }
}

/*
 * Acts as a one-argument function reference bound to a FavouritesListViewModel: given a row index,
 * it sets the selected type to home and only then opens the favourite at that index.
 */
package favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

class HomeSelectedReference(receiver: Any?) : kotlin.jvm.internal.FunctionReferenceImpl(
    1, receiver, FavouritesListViewModel::class.java,
    "onHomeSelected", "onHomeSelected(I)V", 0
), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val viewModel = receiver as FavouritesListViewModel
        viewModel.setSelectedType(DomainFavouriteType.HOME)
        viewModel.openFavourite(index)
        return Unit
    }
}

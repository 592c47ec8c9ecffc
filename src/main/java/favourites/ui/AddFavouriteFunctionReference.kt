package favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import navigation.FavouritesNavigationEvent

class AddFavouriteFunctionReference(receiver: Any?) : c00.i_2(
    0, receiver, FavouritesListViewModel::class.java,
    "onAddFavouriteSelected", "onAddFavouriteSelected()V"
), () -> Unit {

    override fun invoke() {
        // The bound receiver is the view model passed at construction.
        val viewModel = x as FavouritesListViewModel
        // The coroutine is launched in the view model's scope; the navigation below does not wait
        // for it.
        c10.b_2.G(androidx.activity.e0_2.t(viewModel), v20.p0_2.c, null, OnAddFavouriteSelectedCoroutine(viewModel, null), 2)
        // The selection is cleared so the add flow starts with no favourite selected.
        viewModel.selectedFavourite = null
        val event = FavouritesNavigationEvent.AddFavourite(DomainFavouriteType.CUSTOM)
        viewModel.navigationEvents.setValue(event)
    }
}

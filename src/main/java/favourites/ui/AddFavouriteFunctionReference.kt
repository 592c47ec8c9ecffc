/*
 * Acts as a zero-argument function reference bound to a FavouritesListViewModel for the
 * add-favourite action. Invoking it launches the custom-type selection on the IO dispatcher,
 * clears the selected favourite and posts an AddFavourite navigation event for the custom type.
 * The launch does not wait, so the selection may finish after the event is posted.
 */
package favourites.ui

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.FavouritesNavigationEvent

class AddFavouriteFunctionReference(receiver: Any?) : kotlin.jvm.internal.FunctionReferenceImpl(
    0, receiver, FavouritesListViewModel::class.java,
    "onAddFavouriteSelected", "onAddFavouriteSelected()V", 0
), () -> Any? {

    override fun invoke(): Any? {
        // The receiver bound in the constructor must be the view model, or this cast throws
        // ClassCastException.
        val viewModel = receiver as FavouritesListViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO, block = OnAddFavouriteSelectedCoroutine(viewModel, null))
        viewModel.selectedFavourite = null
        val event = FavouritesNavigationEvent.AddFavourite(DomainFavouriteType.CUSTOM)
        viewModel.navigationEvents.setValue(event)
        return Unit
    }
}

/** The add row's selection: the list's selected type becomes a custom favourite. */
class OnAddFavouriteSelectedCoroutine(private val viewModel: FavouritesListViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.selectType(DomainFavouriteType.CUSTOM)
}

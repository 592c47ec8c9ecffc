/*
 * Runs the feature use case on the booking, then empties the favourites, posts items built from
 * the empty list, and reloads favourites and recents. Finally, it updates the toolbar in a
 * separately launched main-thread coroutine.
 */
package app.addresssearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ToolbarActionFunction(val viewModel: AddressViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.featureUseCase.execute(viewModel.booking)
            viewModel.favourites.clear()
            viewModel.addressItems.postValue(viewModel.toItems(viewModel.favourites))
            viewModel.refreshFavourites()
            viewModel.refreshRecents()
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.updateToolbar()
            }
        }
    }
}

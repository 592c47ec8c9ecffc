/*
 * Callback that looks up a FavouriteItem by address id and starts handleFavouriteSelected for it.
 * Other ids are ignored.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import favourites.FavouriteItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnItemSelectedReference(
    private val viewModel: PickupViewModel
) : (String) -> Unit {

  override fun invoke(addressId: String) {
    viewModel.apply {
      val selectedFavourite = findFavourite(addressId)
      if (selectedFavourite is FavouriteItem) {
        // The suspend call is launched in viewModelScope, so this callback returns before it
        // finishes.
        viewModelScope.launch(Dispatchers.Default) {
          handleFavouriteSelected(selectedFavourite.favourite)
        }
      }
    }
  }
}

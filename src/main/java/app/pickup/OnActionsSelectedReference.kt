/*
 * Callback that finds the favourite for an address id and passes it to onFavouriteClick. Ids that
 * don't match a FavouriteItem are ignored.
 */
package app.pickup

import favourites.FavouriteItem

class OnActionsSelectedReference(
    private val viewModel: PickupViewModel
) : (String) -> Unit {

  override fun invoke(addressId: String) {
    viewModel.apply {
      val selectedFavourite = findFavourite(addressId)
      if (selectedFavourite is FavouriteItem) {
        onFavouriteClick(selectedFavourite.favourite)
      }
    }
  }
}

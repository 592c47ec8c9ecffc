/*
 * Callback that turns a chosen favourite type into a CreateFavourite action on the pickup view
 * model.
 */
package app.pickup

import app.event.Action
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class OnAddFavouriteReference(
    private val viewModel: PickupViewModel
) : (DomainFavouriteType) -> Unit {

  override fun invoke(type: DomainFavouriteType) {
    viewModel.actions(Action.CreateFavourite(type = type))
  }
}

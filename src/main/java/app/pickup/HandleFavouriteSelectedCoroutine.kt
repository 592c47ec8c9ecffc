/*
 * Logs which kind of favourite the user picked, then passes the favourite's id on to the
 * favourite-selection step.
 */
package app.pickup

import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.track
import pickupanalytics.CustomFavouriteSelectedEvent
import pickupanalytics.HomeFavouriteSelectedEvent
import pickupanalytics.WorkFavouriteSelectedEvent

suspend fun PickupViewModel.handleFavouriteSelected(
    favouriteSelected: DomainFavourite
) {
  // Home, work and custom favourites each log their own analytics event. Any other type logs
  // nothing but is still selected below.
  when (favouriteSelected.type) {
    DomainFavouriteType.HOME -> tracker.track(HomeFavouriteSelectedEvent)
    DomainFavouriteType.WORK -> tracker.track(WorkFavouriteSelectedEvent)
    DomainFavouriteType.CUSTOM -> tracker.track(CustomFavouriteSelectedEvent)
    else -> {}// do nothing
  }
  // The address step sets the favourite's address as the destination, and goes back itself.
  onFavouriteSelected(favouriteSelected.id)
}

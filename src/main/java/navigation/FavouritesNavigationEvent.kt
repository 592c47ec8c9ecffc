package navigation

import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** Where the favourites list asks its screen to go. */
sealed class FavouritesNavigationEvent {
    /** Opens the add flow for a favourite of [type]. */
    class AddFavourite(val type: DomainFavouriteType) : FavouritesNavigationEvent()
}

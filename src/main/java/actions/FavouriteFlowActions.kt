package actions

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** The favourite flows' steps as their view models take them: going on to confirm an address of a type... */
typealias GoToConfirmFavouriteAction = (DomainFavouriteType, DomainAddress) -> Unit
typealias ManageFavouritesGoToConfirmFavouriteAction = (DomainFavouriteType, DomainAddress) -> Unit

/** ...and going back from the confirm page, the address page's clickable text and the dismiss, each leaving a page. */
typealias AddFavouriteOnBackFromConfirmFavouriteAction = () -> Unit
typealias BackFromConfirmFavouriteAction = () -> Unit
typealias AddFavouriteClickableTextAction = () -> Unit
typealias ManageFavouritesClickableTextAction = () -> Unit
typealias AddFavouriteDismissAction = () -> Unit
typealias ManageFavouritesDismissAction = () -> Unit

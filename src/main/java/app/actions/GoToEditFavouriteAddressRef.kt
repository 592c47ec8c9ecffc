package app.actions

import c00.i_2
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * The favourite type may be null, and it is forwarded unchanged.
 */
class GoToEditFavouriteAddressRef(private val view: ManageFavouritesViewImpl) : i_2(1, view, ManageFavouritesView::class.java, "goToEditFavouriteAddress", "goToEditFavouriteAddress(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;)V"), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val favouriteType = p1 as DomainFavouriteType?
        (view as ManageFavouritesView).goToEditFavouriteAddress(favouriteType)
        return Unit
    }
}

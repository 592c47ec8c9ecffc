/*
 * Adapts the favourites view's goToEditFavouriteAddress to an untyped one-argument function that
 * returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToEditFavouriteAddressRef(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(1, view, ManageFavouritesView::class.java, "goToEditFavouriteAddress", "goToEditFavouriteAddress(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The cast is to a nullable type, so null is passed on to the view; only a non-null value
        // of another type throws.
        val favouriteType = p1 as DomainFavouriteType?
        (view as ManageFavouritesView).goToEditFavouriteAddress(favouriteType)
        return Unit
    }
}

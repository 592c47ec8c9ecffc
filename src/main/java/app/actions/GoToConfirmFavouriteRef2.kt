/*
 * Bridges an untyped two-argument callback to the view's goToConfirmFavourite, which takes a
 * favourite type and an address.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToConfirmFavouriteRef2(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(2, view, ManageFavouritesView::class.java, "goToConfirmFavourite", "goToConfirmFavourite(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;Lcom/belronex/core/domain/model/address/DomainAddress;)V", 0), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Argument order matters: the first must be a DomainFavouriteType and the second a
        // DomainAddress, and neither may be null, or the casts throw.
        val favouriteType = p1 as DomainFavouriteType
        val address = p2 as DomainAddress
        (view as ManageFavouritesView).goToConfirmFavourite(favouriteType, address)
        return Unit
    }
}

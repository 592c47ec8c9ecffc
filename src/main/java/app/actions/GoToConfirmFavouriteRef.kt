/*
 * Exposes goToConfirmFavourite on an AddFavouriteViewImpl as an untyped two-argument function,
 * with its receiver typed as AddFavouriteView.
 */
package app.actions

import app.favourites.ui.AddFavouriteView
import app.favourites.ui.AddFavouriteViewImpl
import kotlin.jvm.internal.FunctionReferenceImpl
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToConfirmFavouriteRef(view: AddFavouriteViewImpl) :
    FunctionReferenceImpl(
        2,
        view,
        AddFavouriteView::class.java,
        "goToConfirmFavourite",
        "goToConfirmFavourite(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;Lcom/belronex/core/domain/model/address/DomainAddress;)V",
        0
    ),
    (Any?, Any?) -> Any? {

    /**
     * Order matters: o1 must be a DomainFavouriteType and o2 a DomainAddress. Swapped or null
     * arguments make a cast throw before the view is called.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        (receiver as AddFavouriteView).goToConfirmFavourite(o1 as DomainFavouriteType, o2 as DomainAddress)
        // Returns Unit so callers of the generic function type get a non-null value.
        return Unit
    }
}

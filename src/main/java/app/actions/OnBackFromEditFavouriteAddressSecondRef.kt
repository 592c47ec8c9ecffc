/*
 * Wraps onBackFromEditFavouriteAddress on a ManageFavouritesViewImpl as a bound, no-argument
 * function object.
 */
package app.actions

import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class OnBackFromEditFavouriteAddressSecondRef(view: ManageFavouritesViewImpl) :
    FunctionReferenceImpl(
        0,
        view,
        ManageFavouritesView::class.java,
        "onBackFromEditFavouriteAddress",
        "onBackFromEditFavouriteAddress()V",
        0
    ),
    () -> Any? {

    /**
     * Each call casts the stored receiver to ManageFavouritesView and returns whatever
     * onBackFromEditFavouriteAddress returns.
     */
    override fun invoke() = (receiver as ManageFavouritesView).onBackFromEditFavouriteAddress()
}

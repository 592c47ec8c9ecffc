package app.actions

import c00.i_2
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

/**
 * Same behaviour as the other back-from-edit reference on the manage-favourites view.
 */
class BackFromEditFavouriteAltRef(private val view: ManageFavouritesViewImpl) : i_2(0, view, ManageFavouritesView::class.java, "onBackFromEditFavourite", "onBackFromEditFavourite()V"), Function0<Any> {
    override fun invoke(): Any {
        (view as ManageFavouritesView).onBackFromEditFavourite()
        return Unit
    }
}

package app.actions

import c00.i_2
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

/**
 * Back-from-confirm reference; it takes no arguments and returns Unit.
 */
class BackFromConfirmFavouriteRef(private val view: ManageFavouritesViewImpl) : i_2(0, view, ManageFavouritesView::class.java, "onBackFromConfirmFavourite", "onBackFromConfirmFavourite()V"), Function0<Any> {
    override fun invoke(): Any {
        (view as ManageFavouritesView).onBackFromConfirmFavourite()
        return Unit
    }
}

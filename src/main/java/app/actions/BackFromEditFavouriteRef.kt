/*
 * Turns the stored view's onBackFromEditFavourite into a no-argument function; invoking it calls
 * that method once and returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

class BackFromEditFavouriteRef(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(0, view, ManageFavouritesView::class.java, "onBackFromEditFavourite", "onBackFromEditFavourite()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (view as ManageFavouritesView).onBackFromEditFavourite()
        return Unit
    }
}

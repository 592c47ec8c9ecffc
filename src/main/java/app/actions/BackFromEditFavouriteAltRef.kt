/*
 * Exposes the view's onBackFromEditFavourite as a no-argument function; each invoke makes one call
 * on the view and yields Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

class BackFromEditFavouriteAltRef(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(0, view, ManageFavouritesView::class.java, "onBackFromEditFavourite", "onBackFromEditFavourite()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (view as ManageFavouritesView).onBackFromEditFavourite()
        return Unit
    }
}

/*
 * Wraps the view's onBackFromConfirmFavourite as a no-argument function that a caller can invoke
 * without knowing the view type.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

class BackFromConfirmFavouriteRef(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(0, view, ManageFavouritesView::class.java, "onBackFromConfirmFavourite", "onBackFromConfirmFavourite()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (view as ManageFavouritesView).onBackFromConfirmFavourite()
        // Returns Unit to fill the Any? result.
        return Unit
    }
}

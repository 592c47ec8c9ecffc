/*
 * Binds onBackFromConfirmFavourite on an AddFavouriteViewImpl as a no-argument function.
 */
package app.actions

import app.favourites.ui.AddFavouriteView
import app.favourites.ui.AddFavouriteViewImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class OnBackFromConfirmFavouriteRef(view: AddFavouriteViewImpl) :
    FunctionReferenceImpl(
        0,
        view,
        AddFavouriteView::class.java,
        "onBackFromConfirmFavourite",
        "onBackFromConfirmFavourite()V",
        0
    ),
    () -> Any? {

    /**
     * The receiver is cast to AddFavouriteView on each call, and the view's result is returned
     * through the Any? function type.
     */
    override fun invoke(): Any? = (receiver as AddFavouriteView).onBackFromConfirmFavourite()
}

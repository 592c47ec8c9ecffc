package app.actions

import app.favourites.ui.AddFavouriteView
import app.favourites.ui.AddFavouriteViewImpl
import b00.Function0
import c00.FunctionReferenceImpl

/**
 * Bound no-argument reference to AddFavouriteView.onBackFromConfirmFavourite, held on the
 * AddFavouriteViewImpl passed in.
 */
class OnBackFromConfirmFavouriteRef(view: AddFavouriteViewImpl) :
    FunctionReferenceImpl(
        0,
        view,
        AddFavouriteView::class.java,
        "onBackFromConfirmFavourite",
        "onBackFromConfirmFavourite()V"
    ),
    Function0 {

    override fun invoke() = (receiver as AddFavouriteView).onBackFromConfirmFavourite()
}

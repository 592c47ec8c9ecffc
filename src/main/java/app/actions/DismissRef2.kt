package app.actions

import app.favourites.ui.AddFavouriteView
import app.favourites.ui.AddFavouriteViewImpl
import b00.Function0
import c00.FunctionReferenceImpl

/**
 * Bound no-argument reference to AddFavouriteView.dismiss, held on the implementation passed in.
 */
class DismissRef2(view: AddFavouriteViewImpl) :
    FunctionReferenceImpl(0, view, AddFavouriteView::class.java, "dismiss", "dismiss()V"),
    Function0 {

    override fun invoke() = (receiver as AddFavouriteView).dismiss()
}

/*
 * Wraps dismiss on an AddFavouriteViewImpl as a bound, no-argument function object that casts its
 * receiver to AddFavouriteView on each call.
 */
package app.actions

import app.favourites.ui.AddFavouriteView
import app.favourites.ui.AddFavouriteViewImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissRef2(view: AddFavouriteViewImpl) :
    FunctionReferenceImpl(0, view, AddFavouriteView::class.java, "dismiss", "dismiss()V", 0),
    () -> Any? {

    override fun invoke() = (receiver as AddFavouriteView).dismiss()
}

/*
 * Callable that dismisses the add-favourite view it was built with.
 */
package app.actions

import app.favourites.ui.AddFavouriteViewImpl

class DismissRef(private val host: AddFavouriteViewImpl) : () -> Unit {
    override fun invoke() {
        host.dismiss()
    }
}

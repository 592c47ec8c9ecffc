/*
 * Binds dismiss on a ManageFavouritesViewImpl as a Function0; invoke calls it through the
 * ManageFavouritesView interface and returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

class DismissRef3(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(0, view, ManageFavouritesView::class.java, "dismiss", "dismiss()V", 0), () -> Any? {
    override fun invoke(): Any? {
        (view as ManageFavouritesView).dismiss()
        return Unit
    }
}

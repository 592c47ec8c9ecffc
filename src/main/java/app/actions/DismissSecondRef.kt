/*
 * Holds a favourites view and, when invoked with no arguments, calls its dismiss method once, then
 * returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.ManageFavouritesView
import app.favourites.ui.ManageFavouritesViewImpl

class DismissSecondRef(private val view: ManageFavouritesViewImpl) : FunctionReferenceImpl(0, view, ManageFavouritesView::class.java, "dismiss", "dismiss()V", 0), () -> Any? {
    override fun invoke(): Any? {
        (view as ManageFavouritesView).dismiss()
        return Unit
    }
}

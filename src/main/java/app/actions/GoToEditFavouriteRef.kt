/*
 * Forwards an EditFavourite navigation parameter from a one-argument function to the settings
 * view's goToEditFavourite.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.SettingsView
import app.favourites.ui.SettingsViewImpl
import app.event.Action as DomainNavigationParams

class GoToEditFavouriteRef(private val view: SettingsViewImpl) : FunctionReferenceImpl(1, view, SettingsView::class.java, "goToEditFavourite", "goToEditFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$EditFavourite;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Only a non-null EditFavourite passes; null or another type throws here.
        val editFavourite = p1 as DomainNavigationParams.EditFavourite
        (view as SettingsView).goToEditFavourite(editFavourite)
        return Unit
    }
}

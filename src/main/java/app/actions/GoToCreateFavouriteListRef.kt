/*
 * Forwards a CreateFavourite parameter from a one-argument function to the settings view's
 * goToCreateFavourite and returns Unit.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favourites.ui.SettingsView
import app.favourites.ui.SettingsViewImpl
import app.event.Action as DomainNavigationParams

class GoToCreateFavouriteListRef(private val view: SettingsViewImpl) : FunctionReferenceImpl(1, view, SettingsView::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Null or any other type fails this cast before the view is called.
        val createFavourite = p1 as DomainNavigationParams.CreateFavourite
        (view as SettingsView).goToCreateFavourite(createFavourite)
        return Unit
    }
}

/*
 * Binds HistoryRouter.goToCreateFavourite on a HistoryHost as a one-argument function.
 */
package app.actions

import app.history.HistoryHost
import app.history.HistoryRouter
import kotlin.jvm.internal.FunctionReferenceImpl
import app.event.Action as DomainNavigationParams

class GoToCreateFavouriteThirdRef(router: HistoryHost) :
    FunctionReferenceImpl(1, router, HistoryRouter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0),
    (Any?) -> Any? {

    /**
     * Both casts must hold: the host has to be a HistoryRouter, and p1 a non-null CreateFavourite
     * of app.event.Action, aliased DomainNavigationParams.
     */
    override fun invoke(p1: Any?) =
        (receiver as HistoryRouter).goToCreateFavourite(p1 as DomainNavigationParams.CreateFavourite)
}

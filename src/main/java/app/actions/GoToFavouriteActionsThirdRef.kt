/*
 * Binds HistoryRouter.goToFavouriteActions on a HistoryHost as a one-argument function.
 */
package app.actions

import app.history.HistoryHost
import app.history.HistoryRouter
import kotlin.jvm.internal.FunctionReferenceImpl
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsThirdRef(router: HistoryHost) :
    FunctionReferenceImpl(1, router, HistoryRouter::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0),
    (Any?) -> Any? {

    /**
     * The host must also be a HistoryRouter, and p1 a non-null DomainFavourite; otherwise a cast
     * throws.
     */
    override fun invoke(p1: Any?) = (receiver as HistoryRouter).goToFavouriteActions(p1 as DomainFavourite)
}

/*
 * Binds FavouritesRouter.goToFavouriteActions on a FavouritesCoordinator as a one-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import com.belronex.core.domain.model.favourites.DomainFavourite
import passenger.placebooking.FavouritesCoordinator
import routing.FavouritesRouter

class GoToFavouriteActionsSecondRef(router: FavouritesCoordinator) :
    FunctionReferenceImpl(1, router, FavouritesRouter::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0),
    (Any?) -> Any? {

    /**
     * Fails with ClassCastException if the coordinator is not a FavouritesRouter or if p1 is null
     * or not a DomainFavourite.
     */
    override fun invoke(p1: Any?) = (receiver as FavouritesRouter).goToFavouriteActions(p1 as DomainFavourite)
}

/*
 * Binds FavouritesRouter.goToCreateFavourite on a FavouritesCoordinator as a one-argument
 * function.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.event.Action as DomainNavigationParams
import passenger.placebooking.FavouritesCoordinator
import routing.FavouritesRouter

class GoToCreateFavouriteSecondRef(router: FavouritesCoordinator) :
    FunctionReferenceImpl(
        1,
        router,
        FavouritesRouter::class.java,
        "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
        0
    ),
    (Any?) -> Any? {

    /**
     * The coordinator must also be a FavouritesRouter. p1 must be the CreateFavourite type of
     * app.event.Action, here aliased DomainNavigationParams, and a null or other type throws.
     */
    override fun invoke(p1: Any?) =
        (receiver as FavouritesRouter).goToCreateFavourite(p1 as DomainNavigationParams.CreateFavourite)
}

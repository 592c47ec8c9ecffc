package app.actions

import b00.Function1
import c00.FunctionReferenceImpl
import navigation.DomainNavigationParams
import passenger.placebooking.FavouritesCoordinator
import routing.FavouritesRouter

/**
 * Bound reference to FavouritesRouter.goToCreateFavourite, held on a FavouritesCoordinator that
 * must also be a FavouritesRouter.
 */
class GoToCreateFavouriteSecondRef(router: FavouritesCoordinator) :
    FunctionReferenceImpl(
        1,
        router,
        FavouritesRouter::class.java,
        "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V"
    ),
    Function1 {

    /**
     * Only a non-null CreateFavourite parameter passes the cast.
     */
    override fun invoke(p1: Any?) =
        (receiver as FavouritesRouter).goToCreateFavourite(p1 as DomainNavigationParams.CreateFavourite)
}

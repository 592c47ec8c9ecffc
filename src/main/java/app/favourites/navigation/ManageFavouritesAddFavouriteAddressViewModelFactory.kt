/*
 * Subclasses AddFavouriteAddressViewModel with the same seven forwarded arguments as the
 * AddFavourite flow's version, but with the clickable-text and go-to-confirm parameters typed as
 * ManageFavourites actions.
 */
package app.favourites.navigation

import android.app.Application
import profile.ProfileRefreshSource
import addresssearch.AddressSearchUseCase
import actions.ManageFavouritesClickableTextAction
import actions.ManageFavouritesGoToConfirmFavouriteAction
import navigation.NavigationHandler
import addaddress.AddFavouriteAddressViewModel
import resources.ResourceProvider

/**
 * Parameter names carry the addFavourite prefix although their types are ManageFavourites actions;
 * they bind to the superclass constructor by position.
 */
class ManageFavouritesAddFavouriteAddressViewModelFactory(
    application: Application,
    navigationHandler: NavigationHandler,
    addressSearchUseCase: AddressSearchUseCase,
    resourceProvider: ResourceProvider,
    addFavouriteClickableTextExpert: ManageFavouritesClickableTextAction,
    profileRefreshSource: ProfileRefreshSource,
    addFavouriteGoToConfirmFavouriteExpert: ManageFavouritesGoToConfirmFavouriteAction,
) : AddFavouriteAddressViewModel(
    application,
    navigationHandler,
    addressSearchUseCase,
    resourceProvider,
    addFavouriteClickableTextExpert,
    profileRefreshSource,
    addFavouriteGoToConfirmFavouriteExpert,
)

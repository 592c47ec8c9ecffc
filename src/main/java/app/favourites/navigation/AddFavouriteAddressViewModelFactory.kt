/*
 * Subclasses AddFavouriteAddressViewModel and forwards all seven constructor arguments unchanged
 * and in the same order, typing the clickable-text and go-to-confirm parameters as the
 * AddFavourite action classes.
 */
package app.favourites.navigation

import android.app.Application
import actions.AddFavouriteClickableTextAction
import actions.GoToConfirmFavouriteAction
import profile.ProfileRefreshSource
import addresssearch.AddressSearchUseCase
import navigation.NavigationHandler
import addaddress.AddFavouriteAddressViewModel
import resources.ResourceProvider

/**
 * Declares no members of its own, so all state and behaviour come from
 * AddFavouriteAddressViewModel; arguments bind to its constructor by position.
 */
class AddFavouriteAddressViewModelFactory(
    application: Application,
    navigationHandler: NavigationHandler,
    addressSearchUseCase: AddressSearchUseCase,
    resourceProvider: ResourceProvider,
    addFavouriteClickableTextExpert: AddFavouriteClickableTextAction,
    profileRefreshSource: ProfileRefreshSource,
    addFavouriteGoToConfirmFavouriteExpert: GoToConfirmFavouriteAction,
) : AddFavouriteAddressViewModel(
    application,
    navigationHandler,
    addressSearchUseCase,
    resourceProvider,
    addFavouriteClickableTextExpert,
    profileRefreshSource,
    addFavouriteGoToConfirmFavouriteExpert,
)

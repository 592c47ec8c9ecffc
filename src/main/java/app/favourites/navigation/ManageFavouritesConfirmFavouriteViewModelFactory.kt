/*
 * Subclasses ConfirmFavouriteViewModel for the ManageFavourites flow, forwarding six arguments in
 * order and supplying BackFromConfirmFavouriteAction and ManageFavouritesDismissAction as the back
 * and dismiss arguments.
 */
package app.favourites.navigation

import android.app.Application
import profile.ProfileRefreshSource
import app.favourite.confirm.ConfirmFavouriteViewModel
import app.validation2.TrimmedValueValidator
import actions.BackFromConfirmFavouriteAction
import actions.ManageFavouritesDismissAction
import createfavourite.CreateFavouriteUseCaseImpl

/**
 * No members are added; all behaviour and state belong to ConfirmFavouriteViewModel.
 */
class ManageFavouritesConfirmFavouriteViewModelFactory(
    application: Application,
    createFavouriteUseCase: CreateFavouriteUseCaseImpl,
    backFromConfirmFavouriteExpert: BackFromConfirmFavouriteAction,
    dismissExpert: ManageFavouritesDismissAction,
    profileRefreshSource: ProfileRefreshSource,
    trimmedValueValidator: TrimmedValueValidator,
) : ConfirmFavouriteViewModel(
    application,
    createFavouriteUseCase,
    backFromConfirmFavouriteExpert,
    dismissExpert,
    profileRefreshSource,
    trimmedValueValidator,
)

/*
 * Subclasses ConfirmFavouriteViewModel, passing its six constructor arguments straight through in
 * declaration order, with the back and dismiss parameters typed as the AddFavourite action
 * classes.
 */
package app.favourites.navigation

import android.app.Application
import profile.ProfileRefreshSource
import actions.AddFavouriteDismissAction
import actions.AddFavouriteOnBackFromConfirmFavouriteAction
import app.validation2.TrimmedValueValidator
import app.favourite.confirm.ConfirmFavouriteViewModel
import createfavourite.CreateFavouriteUseCaseImpl

/**
 * Adds no state or methods, so argument order and meaning are exactly those of
 * ConfirmFavouriteViewModel.
 */
class AddFavouriteConfirmFavouriteViewModelFactory(
    application: Application,
    createFavouriteUseCase: CreateFavouriteUseCaseImpl,
    addFavouriteOnBackFromConfirmFavouriteExpert: AddFavouriteOnBackFromConfirmFavouriteAction,
    addFavouriteDismissExpert: AddFavouriteDismissAction,
    profileRefreshSource: ProfileRefreshSource,
    trimmedValueValidator: TrimmedValueValidator,
) : ConfirmFavouriteViewModel(
    application,
    createFavouriteUseCase,
    addFavouriteOnBackFromConfirmFavouriteExpert,
    addFavouriteDismissExpert,
    profileRefreshSource,
    trimmedValueValidator,
)

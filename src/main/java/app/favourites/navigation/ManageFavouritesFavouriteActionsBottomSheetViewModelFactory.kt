/*
 * Subclasses FavouritesViewModel for the ManageFavourites flow, forwarding the application,
 * navigation handler and untyped two-argument bookingRouter function unchanged.
 */
package app.favourites.navigation

import android.app.Application
import app.viewmodel2.FavouritesViewModel
import navigation.NavigationHandler

class ManageFavouritesFavouriteActionsBottomSheetViewModelFactory(
    application: Application,
    navigationHandler: NavigationHandler,
    bookingRouter: (Any?, Any?) -> Any?
) : FavouritesViewModel(application, navigationHandler, bookingRouter)

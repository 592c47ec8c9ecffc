package app.favourites.navigation

import android.app.Application
import app.viewmodel2.FavouritesViewModel
import booking.BookingRouter
import navigation.NavigationHandler

/**
 * Gives the favourite actions bottom sheet a FavouritesViewModel that routes bookings through
 * BookingRouter.
 */
class FavouriteActionsBottomSheetViewModelFactory(
    application: Application,
    navigationHandler: NavigationHandler,
    bookingRouter: BookingRouter
) : FavouritesViewModel(application, navigationHandler, bookingRouter)

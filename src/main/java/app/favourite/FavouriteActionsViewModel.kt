package app.favourite

/** The favourite actions' view model under the name the prebooking confirmation's stop search imports. */
typealias FavouriteActionsViewModel = favourites.FavouriteActionsViewModel

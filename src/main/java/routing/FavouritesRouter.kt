package routing

/** The favourites' create and actions routes, which the booking router carries; see [BookingRouter]. */
typealias FavouritesRouter = BookingRouter

package passenger.placebooking

/** The coordinator that the favourites' and the booking flow's routes are bound to; see [PlaceBookingCoordinatorImpl]. */
typealias FavouritesCoordinator = PlaceBookingCoordinatorImpl

/** The booking flow's host under the name that its create-favourite route takes. */
typealias BookingFlowHost = PlaceBookingCoordinatorImpl

package navigation

/** The booking flow's router, under the name that the flight info dialog takes it by. */
typealias Navigator = routing.BookingRouter

package router

/**
 * The booking router under its second package name; see [routing.BookingRouter].
 */
typealias BookingRouter = routing.BookingRouter

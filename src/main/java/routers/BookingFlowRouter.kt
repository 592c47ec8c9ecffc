package routers

/** The booking flow's router under the name that its create-favourite route casts to; see [routing.BookingRouter]. */
typealias BookingFlowRouter = routing.BookingRouter

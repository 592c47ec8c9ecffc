package router

/**
 * The ride tracking router under its second package name; see [routing.RideTrackingRouter].
 */
typealias RideTrackingRouter = routing.RideTrackingRouter

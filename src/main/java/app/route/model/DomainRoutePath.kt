package app.route.model

/**
 * Null when no encoded polyline is available for the route.
 * [distanceMeters] is the route's length, null when the backend sends none.
 */
data class DomainRoutePath(val encodedPolyline: String?, val distanceMeters: Double?)

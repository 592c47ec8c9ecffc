package app.route.model

/**
 * Null when no encoded polyline is available for the route.
 */
data class DomainRoutePath(val encodedPolyline: String?)

/*
 * Names the two ends of a route a point can mark.
 */
package app.map.model

enum class RoutePointType { PICKUP, DESTINATION }

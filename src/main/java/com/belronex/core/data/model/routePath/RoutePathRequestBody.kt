package com.belronex.core.data.model.routePath

import ac.b_2

/**
 * Waypoints may be null; origin and destination are always required.
 */
data class RoutePathRequestBody(
    @b_2("origin")
    val origin: RouteCoordinates,
    @b_2("destination")
    val destination: RouteCoordinates,
    @b_2("waypoints")
    val waypoints: List<RouteCoordinates>?,
)

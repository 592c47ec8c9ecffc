package com.belronex.core.data.model.routePath

import ac.b_2

/**
 * Coordinates are held as strings, so the request carries the text form of each number.
 */
data class RouteCoordinates(
    @b_2("latitude")
    val latitude: String,
    @b_2("longitude")
    val longitude: String,
)

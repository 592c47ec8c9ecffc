/*
 * Route request body with an origin, a destination and optional stops; Gson writes the stops under
 * the JSON key waypoints.
 */
package com.belronex.core.data.model.routePath

import com.google.gson.annotations.SerializedName

data class RoutePathRequestBody(
    @SerializedName("origin")
    val origin: RouteCoordinates,
    @SerializedName("destination")
    val destination: RouteCoordinates,
    @SerializedName("waypoints")
    val stops: List<RouteCoordinates>?,
)

/*
 * Gson model of a route response, in which both the encoded polyline and the distance may be null.
 */
package com.belronex.core.data.model.routePath

import com.google.gson.annotations.SerializedName

data class RoutePathResponse(
    @SerializedName("encodedPolyline")
    val encodedPolyline: String?,
    @SerializedName("distanceMeters")
    val distanceMeters: Double?,
)

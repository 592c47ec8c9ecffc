/*
 * Carries one route point's latitude and longitude as strings for Gson serialization.
 */
package com.belronex.core.data.model.routePath

import com.google.gson.annotations.SerializedName

data class RouteCoordinates(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
)

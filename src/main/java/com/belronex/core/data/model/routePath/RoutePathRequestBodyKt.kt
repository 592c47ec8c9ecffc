/*
 * Converts a Coordinates value into the string-based RouteCoordinates that route request bodies
 * carry.
 */
@file:JvmName("RoutePathRequestBodyKt")

package com.belronex.core.data.model.routePath

import geo.Coordinates

fun Coordinates.toRouteCoordinates() =
    RouteCoordinates(
        latitude = latitude.toString(),
        longitude = longitude.toString(),
    )

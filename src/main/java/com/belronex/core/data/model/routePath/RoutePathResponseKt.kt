/*
 * Maps a route response onto DomainRoutePath, copying the polyline and distance unchanged, nulls
 * included.
 */
@file:JvmName("RoutePathResponseKt")

package com.belronex.core.data.model.routePath

import app.route.model.DomainRoutePath

fun RoutePathResponse.toDomainRoutePath() =
    DomainRoutePath(
        encodedPolyline = encodedPolyline,
        distanceMeters = distanceMeters,
    )

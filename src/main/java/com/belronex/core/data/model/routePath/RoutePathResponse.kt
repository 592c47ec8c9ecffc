package com.belronex.core.data.model.routePath

import ac.b_2

/**
 * The polyline may be null, and the mapping below passes that null through.
 */
data class RoutePathResponse(
    @b_2("encodedPolyline")
    val encodedPolyline: String?,
)

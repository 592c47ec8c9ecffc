package com.belronex.core.data.model.fare

import geo.Coordinates

/** What a fare estimate is asked for: the trip's ends and the vehicle type. */
data class FetchFareRequestBody(val pickup: Coordinates, val destination: Coordinates, val vehicleTypeId: String)

package com.belronex.core.data.model.offer

import com.google.gson.annotations.SerializedName

/**
 * One vehicle type of one fleet, with its fare and the seconds until pickup.
 */
data class Offer(
    @SerializedName("fleetId")
    val fleetId: String?,
    @SerializedName("fleetType")
    val fleetType: FleetType?,
    @SerializedName("properties")
    val properties: OfferProperties?,
    @SerializedName("vehicleTypeId")
    val vehicleTypeId: String?,
    @SerializedName("fare")
    val fare: Double?,
    @SerializedName("etaSeconds")
    val etaSeconds: Int?,
)

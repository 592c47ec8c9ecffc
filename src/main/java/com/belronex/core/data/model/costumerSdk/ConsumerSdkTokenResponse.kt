/*
 * Gson model for token responses; fleetEngine stays null when absent.
 */
package com.belronex.core.data.model.costumerSdk

import com.google.gson.annotations.SerializedName

data class ConsumerSdkTokenResponse(
    @SerializedName("fleetEngine")
    val fleetEngine: FleetEngine? = null
)

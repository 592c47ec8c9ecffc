/*
 * Holds the nested fleetEngine token; the JSON key serviceToken is read into token.
 */
package com.belronex.core.data.model.costumerSdk

import com.google.gson.annotations.SerializedName

data class FleetEngine(
    @SerializedName("serviceToken")
    val token: String? = null,
    @SerializedName("tokenExpiryMs")
    val tokenExpiryMs: Long? = null
)

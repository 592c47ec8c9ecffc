package com.belronex.core.data.model.costumerSdk

import ac.b_2

/**
 * Every field defaults to null, so a response missing the "fleetEngine" key still deserializes and
 * leaves it null.
 */
data class ConsumerSdkTokenResponse(
    @b_2("fleetEngine")
    val fleetEngine: FleetEngine? = null
)

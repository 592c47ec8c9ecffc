package com.belronex.core.data.model.costumerSdk

import ac.b_2

/**
 * JSON key "serviceToken" is read into token; both fields stay null when absent.
 */
data class FleetEngine(
    @b_2("serviceToken")
    val token: String? = null,
    @b_2("tokenExpiryMs")
    val tokenExpiryMs: Long? = null
)

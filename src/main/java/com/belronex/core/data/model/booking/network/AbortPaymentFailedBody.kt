package com.belronex.core.data.model.booking.network

import ac.b_2

/**
 * Request body whose serializedError is sent under key "serializedError"; may be null.
 */
data class AbortPaymentFailedBody(
    @field:b_2("serializedError") val serializedError: String?
)

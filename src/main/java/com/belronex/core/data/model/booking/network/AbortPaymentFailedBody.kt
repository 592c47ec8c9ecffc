/*
 * Holds one nullable error string that Gson maps to the JSON key "serializedError".
 */
package com.belronex.core.data.model.booking.network

import com.google.gson.annotations.SerializedName

data class AbortPaymentFailedBody(
    @field:SerializedName("serializedError") val serializedError: String?
)

/*
 * Gson request body that carries a cancellation reason code and an optional free-text comment.
 */
package com.belronex.core.data.model.cancellationreason

import com.google.gson.annotations.SerializedName

data class CancellationReasonBody(
    @field:SerializedName("cancellationReason")
    val reasonCode: String,
    @field:SerializedName("comment")
    val comment: String? = null
)

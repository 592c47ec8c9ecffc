package com.belronex.core.data.model.cancellationreason

import ac.b_2

/**
 * Request body for a cancellation; the annotation names set the serialized keys, so renaming the
 * properties leaves the wire format unchanged.
 */
data class CancellationReasonBody(
    @field:b_2("cancellationReason")
    val reasonCode: String,
    @field:b_2("comment")
    val comment: String? = null
)

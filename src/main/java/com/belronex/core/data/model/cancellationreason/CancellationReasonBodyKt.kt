/*
 * Converts a domain CancellationReason into its request body, sending the name of reasonCode as
 * the code string.
 */
@file:JvmName("CancellationReasonBodyKt")

package com.belronex.core.data.model.cancellationreason

import domain.CancellationReason

fun CancellationReason.toCancellationReasonBody(): CancellationReasonBody {
    return CancellationReasonBody(reasonCode.name, comment)
}

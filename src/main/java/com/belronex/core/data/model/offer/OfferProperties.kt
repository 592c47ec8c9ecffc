package com.belronex.core.data.model.offer

import com.google.gson.annotations.SerializedName

/**
 * Descriptive fields of an offer's fleet.
 */
data class OfferProperties(
    @SerializedName("companyName")
    val companyName: String?,
)

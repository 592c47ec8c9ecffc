package com.belronex.core.data.model.offer

import com.google.gson.annotations.SerializedName

/**
 * The offers for one route; null when the backend sends none.
 */
data class OffersResponse(
    @SerializedName("offers")
    val offers: List<Offer>?,
)

package com.belronex.core.data.model.monetary

import com.google.gson.annotations.SerializedName

/**
 * An amount as the backend sends it; type is the name of a monetary.MonetaryAmountType.
 */
data class MonetaryAmount(
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("type")
    val type: String? = null,
)

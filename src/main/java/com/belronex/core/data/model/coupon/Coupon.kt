package com.belronex.core.data.model.coupon

import com.google.gson.annotations.SerializedName

import com.belronex.core.data.model.monetary.MonetaryAmount

/**
 * Every field is nullable with a null default, so partial JSON never fails to deserialize; dates
 * arrive as strings and are parsed only when mapped to the domain type.
 */
data class Coupon(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("providerId")
    val providerId: String? = null,
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("fleetId")
    val fleetId: String? = null,
    @SerializedName("bookingChannelId")
    val bookingChannelId: String? = null,
    @SerializedName("bannerDisplayText")
    val bannerDisplayText: String? = null,
    @SerializedName("discount")
    val discount: MonetaryAmount? = null,
    @SerializedName("expirationDate")
    val expirationDate: String? = null,
    @SerializedName("fleetName")
    val fleetName: String? = null
)

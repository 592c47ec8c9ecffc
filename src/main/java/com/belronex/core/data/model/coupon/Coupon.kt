package com.belronex.core.data.model.coupon

import ac.b_2

import com.belronex.core.data.model.monetary.MonetaryAmount

/**
 * Every field is nullable with a null default, so partial JSON never fails to deserialize; dates
 * arrive as strings and are parsed only when mapped to the domain type.
 */
data class Coupon(
    @b_2("id")
    val id: String? = null,
    @b_2("code")
    val code: String? = null,
    @b_2("startDate")
    val startDate: String? = null,
    @b_2("displayName")
    val displayName: String? = null,
    @b_2("active")
    val active: Boolean? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("userId")
    val userId: String? = null,
    @b_2("updatedAt")
    val updatedAt: String? = null,
    @b_2("type")
    val type: String? = null,
    @b_2("providerId")
    val providerId: String? = null,
    @b_2("provider")
    val provider: String? = null,
    @b_2("fleetId")
    val fleetId: String? = null,
    @b_2("bookingChannelId")
    val bookingChannelId: String? = null,
    @b_2("bannerDisplayText")
    val bannerDisplayText: String? = null,
    @b_2("discount")
    val discount: MonetaryAmount? = null,
    @b_2("expirationDate")
    val expirationDate: String? = null,
    @b_2("fleetName")
    val fleetName: String? = null
)

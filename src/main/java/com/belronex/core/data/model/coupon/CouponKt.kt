/*
 * Maps the Gson Coupon to a DomainCoupon, parsing its ISO date strings in the device's default
 * time zone; Java callers reach it on CouponKt.
 */
@file:JvmName("CouponKt")

package com.belronex.core.data.model.coupon

import coupons.DomainCoupon

import dates.DateParser

import formatting.LocaleFormatter

import java.util.TimeZone

import mappers.MonetaryAmountMapper

/**
 * Returns null for a null coupon or a missing id.
 */
fun Coupon?.toDomainCoupon(): DomainCoupon? =
    if (this != null && id != null) {
        // Arguments are positional, so their order must follow DomainCoupon's constructor; a null
        // parse result leaves that date null.
        DomainCoupon(
            id,
            code,
            displayName,
            DateParser.parseIsoDate(startDate, TimeZone.getDefault().id)
                ?.let { LocaleFormatter.toZonedDateTime(it, null) },
            DateParser.parseIsoDate(expirationDate, TimeZone.getDefault().id)
                ?.let { LocaleFormatter.toZonedDateTime(it, null) },
            MonetaryAmountMapper.toDomainMonetaryAmount(discount),
            fleetId,
            fleetName,
            bannerDisplayText
        )
    } else {
        null
    }

/*
 * Checks how a data-layer coupon maps to its domain form. A date string with an offset keeps its
 * instant and moves to the device zone, and one without an offset is read as local time in that
 * zone. Unreadable dates and unknown amount types become null, and a coupon with no id maps to
 * null.
 */
package com.belronex.passengerapp

import com.belronex.core.data.model.coupon.Coupon
import com.belronex.core.data.model.coupon.toDomainCoupon
import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import monetary.MonetaryAmountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class CouponMappingTest {

    @Test
    fun datesWithAnOffsetKeepTheirMomentAndDatesWithoutOneAreReadInTheDevicesZone() {
        val coupon = Coupon(id = "c1", startDate = "2024-05-01T10:15:30+02:00", expirationDate = "2024-06-01T23:59:00")
            .toDomainCoupon()!!

        // 10:15:30 at +02:00 is the same instant as 08:15:30 UTC.
        assertEquals(Instant.parse("2024-05-01T08:15:30Z"), coupon.startDate!!.toInstant())
        assertEquals(ZoneId.systemDefault(), coupon.startDate!!.zone)
        assertEquals(LocalDateTime.parse("2024-06-01T23:59:00"), coupon.expirationDate!!.toLocalDateTime())
    }

    @Test
    fun unreadableDatesAndUnknownAmountTypesBecomeNull() {
        // POINTS is not a known amount type, so the discount is dropped. expirationDate is not
        // given and also maps to null.
        val coupon = Coupon(id = "c2", startDate = "next tuesday", discount = MonetaryAmount(5.0, "POINTS")).toDomainCoupon()!!

        assertNull(coupon.startDate)
        assertNull(coupon.expirationDate)
        assertNull(coupon.discount)
    }

    @Test
    fun theDiscountKeepsItsTypeAndACouponWithoutAnIdIsDropped() {
        val coupon = Coupon(id = "c3", discount = MonetaryAmount(10.0, "PERCENTAGE"), bannerDisplayText = "10% off").toDomainCoupon()!!

        // The domain amount carries the type as an enum, read from the string PERCENTAGE.
        assertEquals(DomainMonetaryAmount(10.0, MonetaryAmountType.PERCENTAGE), coupon.discount)
        assertEquals("10% off", coupon.description)
        // A code alone is not enough: without an id the whole coupon maps to null.
        assertNull(Coupon(code = "NOID").toDomainCoupon())
    }
}

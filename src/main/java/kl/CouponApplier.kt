package kl

import coupons.DomainCoupon

/** Puts a coupon on the booking being made; null takes it off. */
interface CouponApplier {
    suspend fun applyCoupon(coupon: DomainCoupon?)
}

package kl

import coupons.DomainCoupon

/** Applies a coupon to the offer; null removes the one applied. */
fun interface CouponApplier {
    suspend fun applyCoupon(coupon: DomainCoupon?)
}

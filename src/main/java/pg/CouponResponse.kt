package pg

import coupons.DomainCoupon

/**
 * The booking's coupon as the repository answers it: fresh from the backend, the one it applied last
 * when the backend can't be read, or none.
 */
sealed class CouponResponse {
    class Payload(val coupon: DomainCoupon?)

    class Success(val payload: Payload) : CouponResponse()

    class Fallback(val payload: Payload) : CouponResponse()

    object Empty : CouponResponse()
}

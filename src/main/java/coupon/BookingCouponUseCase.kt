/*
 * Contract: one suspend call yielding the booking coupon as DataResult.
 */
package coupon

import je.DomainCoupon
import ln.DataResult

interface BookingCouponUseCase {
    suspend fun getCoupon(): DataResult<DomainCoupon>
}

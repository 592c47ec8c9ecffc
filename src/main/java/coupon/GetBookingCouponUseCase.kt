/*
 * Fetches the coupon from the cached booking repository and wraps it in a DataResult, where
 * Success and Fallback payloads both yield their coupon and Empty yields none.
 */
package coupon

import ii.BookingRepository
import ii.CachedBookingRepository
import je.DomainCoupon
import jm.ValidationError
import ln.DataResult
import pg.CouponResponse

class GetBookingCouponUseCase(
    cachedBookingRepository: CachedBookingRepository,
) : BookingCouponUseCase {

    private val bookingRepository: BookingRepository = cachedBookingRepository

    override suspend fun getCoupon(): DataResult<DomainCoupon> {
        val response = bookingRepository.fetchCoupon()
        val data = when (response) {
            is CouponResponse.Success -> response.payload.coupon
            is CouponResponse.Fallback -> response.payload.coupon
            is CouponResponse.Empty -> null
        }

        // Any null here, including the one from Empty, becomes a ValidationError instead of a
        // success result.
        return if (data != null) {
            DataResult.DataResultSuccess(data)
        } else {
            DataResult.DataResultError(
                ValidationError(message = "No coupon available for current booking"),
            )
        }
    }
}

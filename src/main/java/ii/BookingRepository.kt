package ii

import com.belronex.core.data.model.coupon.CouponRequestBody
import com.belronex.core.data.model.coupon.toDomainCoupon
import coupon.CouponApi
import coupons.DomainCoupon
import kl.CouponApplier
import networking.ApiHolder
import networking.NetworkResult
import pg.CouponResponse
import retrofit2.HttpException

/** The booking being made, as far as its coupon goes. */
interface BookingRepository {
    suspend fun fetchCoupon(): CouponResponse
}

/**
 * The booking's coupon, kept by the backend; the coupon applied last stands in for the backend's
 * answer when the backend can't be read.
 */
class CachedBookingRepository(private val apiHolder: ApiHolder<CouponApi>) : BookingRepository, CouponApplier {

    private var applied: DomainCoupon? = null

    override suspend fun applyCoupon(coupon: DomainCoupon?) {
        if (apiHolder.safeCall { apiHolder.api.setBookingCoupon(CouponRequestBody(coupon?.code)) } is NetworkResult.Success) applied = coupon
    }

    override suspend fun fetchCoupon(): CouponResponse =
        when (val result = apiHolder.safeCall { apiHolder.api.getBookingCoupon() }) {
            is NetworkResult.Success -> CouponResponse.Success(CouponResponse.Payload(result.value.toDomainCoupon()))
            is NetworkResult.Error -> when {
                (result.exception as? HttpException)?.code() == 404 -> CouponResponse.Empty
                applied != null -> CouponResponse.Fallback(CouponResponse.Payload(applied))
                else -> CouponResponse.Empty
            }
        }
}

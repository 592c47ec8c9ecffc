package coupon

import com.belronex.core.data.model.coupon.Coupon
import com.belronex.core.data.model.coupon.CouponRequestBody
import com.belronex.core.data.model.coupon.toDomainCoupon
import coupons.DomainCoupon
import errors.toValidationError
import hi.TipOption
import ln.DataResult
import networking.ApiHolder
import networking.NetworkResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The backend's coupon endpoints: the passenger's coupons, and the one on the booking being made. */
interface CouponApi {
    @GET("v1/coupons")
    suspend fun getCoupons(): Response<List<Coupon>>

    /** Adds the coupon of a promo code; a code the backend doesn't know is refused. */
    @POST("v1/coupons")
    suspend fun addCoupon(@Body body: CouponRequestBody): Response<Coupon>

    /** The booking's coupon; 404 when it has none. */
    @GET("v1/bookings/coupon")
    suspend fun getBookingCoupon(): Response<Coupon>

    /** Puts the coupon of the code on the booking; no code takes it off. */
    @PUT("v1/bookings/coupon")
    suspend fun setBookingCoupon(@Body body: CouponRequestBody): Response<Unit>
}

/** The passenger's coupons, kept by the backend. */
class CouponRepository(private val apiHolder: ApiHolder<CouponApi>) : TipOption {

    override suspend fun getCoupons(): DataResult<List<DomainCoupon>> =
        when (val result = apiHolder.safeCall { apiHolder.api.getCoupons() }) {
            is NetworkResult.Success -> DataResult.DataResultSuccess(result.value.orEmpty().mapNotNull { it.toDomainCoupon() })
            is NetworkResult.Error -> DataResult.DataResultError(result.exception.toValidationError())
        }

    suspend fun addCoupon(code: String): DataResult<DomainCoupon?> =
        when (val result = apiHolder.safeCall { apiHolder.api.addCoupon(CouponRequestBody(code)) }) {
            is NetworkResult.Success -> DataResult.DataResultSuccess(result.value.toDomainCoupon())
            is NetworkResult.Error -> DataResult.DataResultError(result.exception.toValidationError())
        }
}

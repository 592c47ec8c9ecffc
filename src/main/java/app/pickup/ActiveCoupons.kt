package app.pickup

import app.onboarding.paymentmethod.ConfigurationRepository
import coupon.CouponRepository
import coupons.DomainCoupon
import ln.DataResult
import java.time.ZonedDateTime

/**
 * The pickup sheet's coupon banner's source (its `couponFeature` and `activeCouponsUseCase`): the
 * passenger's coupons in force now, from the backend, and the app's currency.
 */
class ActiveCoupons(private val repository: CouponRepository, private val configuration: ConfigurationRepository) {

    suspend fun getActiveCoupons(): DataResult<List<DomainCoupon>> = when (val result = repository.getCoupons()) {
        is DataResult.DataResultSuccess -> ZonedDateTime.now().let { now ->
            DataResult.DataResultSuccess(result.data.filter { (it.startDate?.isAfter(now) != true) && (it.expirationDate?.isBefore(now) != true) })
        }
        is DataResult.DataResultError -> result
    }

    suspend fun hasActiveCoupons(): Boolean = (getActiveCoupons() as? DataResult.DataResultSuccess)?.data?.isNotEmpty() == true

    fun currencyCode(): String = configuration.getCurrencyCode()
}

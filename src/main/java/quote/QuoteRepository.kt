package quote

import coupon.DomainCoupon
import result.DataResult

/** The coupon applied to the trip's quote. */
fun interface QuoteRepository {
    suspend fun getCoupon(): DataResult<DomainCoupon>
}

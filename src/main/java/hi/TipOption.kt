package hi

import coupons.DomainCoupon
import ln.DataResult

/** Where the passenger's coupons come from. */
fun interface TipOption {
    suspend fun getCoupons(): DataResult<List<DomainCoupon>>
}

package hi

import coupons.DomainCoupon
import ln.DataResult

/** Where the offer's coupons come from: the coupons the passenger holds. */
interface TipOption {
    suspend fun getCoupons(): DataResult<List<DomainCoupon>>
}

package ln

import jm.ValidationError

/** Whether a coupon was applied to the offer. */
sealed class CouponResult {
    object Success : CouponResult()

    data class Error(val error: ValidationError) : CouponResult()
}

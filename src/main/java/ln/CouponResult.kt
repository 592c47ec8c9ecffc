package ln

import jm.ValidationError

/** Whether a coupon was applied, or why not. */
sealed class CouponResult {
    object Success : CouponResult()

    data class Error(val error: ValidationError) : CouponResult()
}

package app.coupon

import com.belronex.core.domain.model.payment.DomainCard
import hi.TipOption
import jm.ValidationError
import kl.CouponApplier
import ln.CouponResult
import ln.DataResult
import app.logging.AppLog
import s1.AccessibilityTextHelper
import ve.AccountType
import ve.BankPayment
import ve.CashPayment
import ve.PaymentMethod

class ApplyCouponCodeBasedOnPaymentMethodUseCase(
    private val couponsSource: TipOption,
    private val couponApplier: CouponApplier
) {

    /**
     * Fetches the available coupons and applies the first one to the offer.
     */
    suspend fun addFirstCouponToTheOffer(): CouponResult {
        // A failed fetch ends here with an error result and never calls the applier, so any coupon
        // already applied stays as it was.
        val coupons = when (val result = couponsSource.getCoupons()) {
            is DataResult.DataResultSuccess -> result.value
            is DataResult.DataResultError -> {
                AppLog.error(AccessibilityTextHelper.logTag(this), "Error fetching coupons")
                return CouponResult.Error(ValidationError("Error fetching coupons"))
            }
        }

        // An empty list is reported as an error rather than success, so callers can tell that no
        // coupon was applied.
        if (coupons.isEmpty()) {
            return CouponResult.Error(ValidationError("No coupons available"))
        }

        val selectedCoupon = coupons.first() // Select the first coupon
        couponApplier.applyCoupon(selectedCoupon)
        return CouponResult.Success
    }

    /**
     * Applies or removes the coupon based on the payment method.
     */
    suspend fun applyRemoveCouponBasedOnPaymentMethod(paymentMethod: PaymentMethod?, callback: () -> Unit) {
        // Only personal-account cards, cash and bank payments keep a coupon. Any other card type,
        // an unknown method or null removes it.
        val isPersonalOrCashOrBill = when (paymentMethod) {
            is DomainCard -> paymentMethod.getAccountType() == AccountType.PERSONAL
            is CashPayment, is BankPayment -> true
            else -> false
        }

        // When a coupon is wanted but cannot be applied, the callback is not invoked. When a
        // coupon is removed, the callback always runs.
        when (isPersonalOrCashOrBill) {
            true -> {
                when (val couponResult = addFirstCouponToTheOffer()) {
                    CouponResult.Success -> {
                        callback.invoke()
                    }
                    is CouponResult.Error -> {
                    }
                }
            }
            false -> {
                couponApplier.applyCoupon(null)
                callback.invoke()
            }
        }

    }
}

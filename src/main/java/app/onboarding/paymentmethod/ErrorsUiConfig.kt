package app.onboarding.paymentmethod

import androidx.annotation.StringRes
import com.belronex.taxis1010.R

/**
 * What the banner shows on a screen: a screen's own config has no message, so showing it clears
 * the banner.
 */
sealed class ErrorsUiConfig(@StringRes val messageRes: Int?) {
    object OnboardingPaymentMethod : ErrorsUiConfig(null)

    object NoPaymentMethodError : ErrorsUiConfig(R.string.payment_method_none_error)
}

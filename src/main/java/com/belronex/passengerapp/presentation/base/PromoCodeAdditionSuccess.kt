/*
 * Feedback state that pairs the check icon with the promo-code-added message; SUCCESS is one
 * shared instance.
 */
package com.belronex.passengerapp.presentation.base

import com.belronex.taxis1010.R

class PromoCodeAdditionSuccess : FeedbackState(
    iconRes = R.drawable.ic_check,
    messageRes = R.string.promo_code_addition_success_message
) {
    companion object {
        val SUCCESS = PromoCodeAdditionSuccess()
    }
}

package app.onboarding.paymentmethod

/**
 * One of the user's stored payment methods, at the payment provider [provider].
 */
data class PaymentMethod(
    val id: String,
    val provider: String,
    val canUseForBooking: Boolean,
)

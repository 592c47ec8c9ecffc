package app.onboarding.paymentmethod

/**
 * The user's payment methods as the backend holds them.
 */
data class PaymentMethodResponse(val methods: List<PaymentMethod>)

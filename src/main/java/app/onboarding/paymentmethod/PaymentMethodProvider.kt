package app.onboarding.paymentmethod

/**
 * Names the payment provider whose methods the user pays with.
 */
fun interface PaymentMethodProvider {
    fun providerName(): String
}

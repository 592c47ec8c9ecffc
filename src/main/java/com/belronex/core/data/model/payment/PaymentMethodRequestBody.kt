package com.belronex.core.data.model.payment

/**
 * Names the payment provider that a payment method is added at or removed from.
 */
data class PaymentMethodRequestBody(
    val paymentProviderName: String
)

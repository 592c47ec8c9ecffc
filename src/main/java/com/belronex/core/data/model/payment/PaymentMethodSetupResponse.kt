package com.belronex.core.data.model.payment

/**
 * The new payment method's id and the secret that its setup at the provider is completed with.
 */
data class PaymentMethodSetupResponse(
    val id: String,
    val secret: String? = null
)

package payment

/** A payment method made from a Google Pay token. */
data class GooglePayPaymentMethod(override val id: String) : paymentmodel.PaymentMethod

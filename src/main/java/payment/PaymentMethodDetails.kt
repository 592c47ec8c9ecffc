package payment

/** The payment method a booking is paid with: the stored method's [id]. */
data class PaymentMethodDetails(val id: String)

package payment

/** The payment method as the fare request names it: its id. */
object PaymentMethodMapper {
    fun map(method: PaymentMethodDetails?) = method?.id
}

package mappers

import payment.PaymentMethodDetails

/** The payment method that payment details are of. */
object PaymentTypeMapper {
    fun map(details: PaymentMethodDetails) = details
}

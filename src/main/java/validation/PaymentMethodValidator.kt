package validation

import payment.PaymentMethod
import result.ValidationResult

/** Whether a payment method can pay a trip. */
fun interface PaymentMethodValidator {
    fun validate(method: PaymentMethod): ValidationResult
}

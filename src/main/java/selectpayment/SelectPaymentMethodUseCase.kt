package selectpayment

import paymentmodel.PaymentMethod
import session.SessionManager

/** Makes a payment method the user's default one. */
class SelectPaymentMethodUseCase(private val sessionManager: SessionManager) {
    fun execute(paymentMethod: PaymentMethod) {
        sessionManager.paymentMethodId = paymentMethod.id
    }
}

package app.onboarding.paymentmethod

import session.SessionManager

/**
 * Keeps the chosen payment method in the session, where booking reads it.
 */
class SavePaymentMethodUseCase(private val sessionManager: SessionManager) {
    fun save(paymentMethod: PaymentMethod) {
        sessionManager.paymentMethodId = paymentMethod.id
    }
}

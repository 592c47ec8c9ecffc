package paymentmethods

import payment.PaymentMethod
import result.DataResult

/** The payment method the trip is paid with. */
fun interface PaymentMethodRepository {
    suspend fun getPaymentMethod(): DataResult<PaymentMethod>

    /** A payment method made of Google Pay's [paymentToken]: the Wallet's stand-in gives no token, so none is made. */
    suspend fun createPaymentMethod(paymentToken: String): ln.DataResult<PaymentMethod> =
        ln.DataResult.DataResultError(app.validation.ValidationError("Google Pay is not available"))
}

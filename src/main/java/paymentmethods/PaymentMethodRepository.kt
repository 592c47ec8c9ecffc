package paymentmethods

import payment.PaymentMethod
import result.DataResult

/** The payment method the trip is paid with. */
fun interface PaymentMethodRepository {
    suspend fun getPaymentMethod(): DataResult<PaymentMethod>
}

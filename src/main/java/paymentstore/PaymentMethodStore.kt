package paymentstore

import ln.DataResult
import payment.PaymentMethod

/** Keeps the payment methods made for a booking, such as one from Google Pay's payment data. */
fun interface PaymentMethodStore {
    suspend fun createPaymentMethod(paymentData: String): DataResult<PaymentMethod>
}

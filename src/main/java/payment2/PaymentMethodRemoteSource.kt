/*
 * Contract for a remote payment-method source. It covers adding, updating and listing payment
 * methods and confirming a booking's payment, and it returns DataResult values rather than
 * Retrofit responses.
 */
package payment2

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2
import ln.DataResult
import ln.DataResultStatus

interface PaymentMethodRemoteSource {

    suspend fun addPaymentMethod(paymentMethodRequestBody: PaymentMethodRequestBody): DataResult<PaymentMethodSetupResponse>

    /**
     * Reports only a status with no payload, unlike the other calls.
     */
    suspend fun updatePaymentMethod(
        paymentMethodId: String,
        paymentMethodRequestBody: PaymentMethodRequestBody
    ): DataResultStatus

    suspend fun confirmBookingPayment(bookingId: String, lang: String): DataResult<*>

    suspend fun getPaymentMethods(id: String): DataResult<List<PaymentMethodV2>>
}

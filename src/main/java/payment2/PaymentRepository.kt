/*
 * Payment-provider contract: readiness check, listing payment options, and launching a
 * payment-data request for a total.
 */
package payment2

import ln.DataResult
import ve.PaymentOption

interface PaymentRepository {
    suspend fun isPaymentEnabled() : Boolean
    suspend fun getPaymentMethods(): DataResult<List<PaymentOption>>
    suspend fun createPaymentDataRequest(totalPrice: Double?)
}

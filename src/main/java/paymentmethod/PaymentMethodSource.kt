package paymentmethod

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import ln.DataResult
import payment.GooglePayPaymentMethod
import payment2.PaymentMethodRemoteSource

/**
 * The passenger's payment methods at [providerName], and the one set up for a Google Pay payment,
 * which [submit] keeps as the one to pay with.
 */
class PaymentMethodSource(private val remoteSource: PaymentMethodRemoteSource, private val providerName: String) {
    var submitted: GooglePayPaymentMethod? = null
        private set

    suspend fun getPaymentMethods(): List<String> =
        (remoteSource.getPaymentMethods(providerName) as? DataResult.DataResultSuccess)?.data.orEmpty().mapNotNull { it.id }

    suspend fun getPaymentMethod(@Suppress("UNUSED_PARAMETER") token: String): DataResult<Any> =
        when (val result = remoteSource.addPaymentMethod(PaymentMethodRequestBody(providerName))) {
            is DataResult.DataResultSuccess -> DataResult.DataResultSuccess(GooglePayPaymentMethod(result.data.id))
            is DataResult.DataResultError -> result
        }

    fun submit(method: GooglePayPaymentMethod) {
        submitted = method
    }
}

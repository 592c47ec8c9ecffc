/*
 * Runs each payment call through the API holder's safeCall and turns the NetworkResult into the
 * app's result types. Any error becomes a validation error made from its exception. Adding and
 * listing methods need a response body. Confirming a booking's payment and removing a method only
 * need the call to succeed.
 */
package payment2

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2
import errors.toValidationError
import ln.DataResult
import ln.DataResultStatus
import networking.ApiHolder
import networking.NetworkResult

/**
 * [PaymentMethodRemoteSource] over the backend's payment endpoints; a refused or failed call
 * carries the backend's message.
 */
class PaymentMethodRemoteSourceImpl(private val apiHolder: ApiHolder<PaymentMethodApi>) : PaymentMethodRemoteSource {

    /**
     * A successful call without a body still comes back as an error, through toDataResult.
     */
    override suspend fun addPaymentMethod(paymentMethodRequestBody: PaymentMethodRequestBody): DataResult<PaymentMethodSetupResponse> =
        apiHolder.safeCall { apiHolder.api.addPaymentMethod(paymentMethodRequestBody) }.toDataResult()

    /**
     * The backend removes the method at the provider named in the body.
     */
    override suspend fun updatePaymentMethod(
        paymentMethodId: String,
        paymentMethodRequestBody: PaymentMethodRequestBody
    ): DataResultStatus =
        when (val result = apiHolder.safeCall { apiHolder.api.deletePaymentMethod(paymentMethodId, paymentMethodRequestBody) }) {
            is NetworkResult.Success -> DataResultStatus.Success
            is NetworkResult.Error -> DataResultStatus.Error(result.exception.toValidationError())
        }

    /**
     * The body is dropped, so any successful call counts as confirmed, even one with no body. That
     * Success is what DefaultPaymentUseCase turns into a successful booking.
     */
    override suspend fun confirmBookingPayment(bookingId: String, lang: String): DataResult<*> =
        when (val result = apiHolder.safeCall { apiHolder.api.confirmBookingPayment(bookingId, lang) }) {
            is NetworkResult.Success -> DataResult.DataResultSuccess(Unit)
            is NetworkResult.Error -> DataResult.DataResultError(result.exception.toValidationError())
        }

    /**
     * [id] is the payment provider's name.
     */
    override suspend fun getPaymentMethods(id: String): DataResult<List<PaymentMethodV2>> =
        apiHolder.safeCall { apiHolder.api.getPaymentMethods(id) }.toDataResult()

    /** An answer without a body counts as an error. */
    private fun <T> NetworkResult<T>.toDataResult(): DataResult<T> = when (this) {
        is NetworkResult.Success -> value?.let { DataResult.DataResultSuccess(it) }
            ?: DataResult.DataResultError(IllegalStateException("The backend sent no body").toValidationError())
        is NetworkResult.Error -> DataResult.DataResultError(exception.toValidationError())
    }
}

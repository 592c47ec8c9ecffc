package app.onboarding.paymentmethod

import ln.DataResult
import payment2.PaymentMethodRemoteSource

/**
 * The user's payment methods, read from the backend through [remoteSource].
 */
class PaymentRepository(private val remoteSource: PaymentMethodRemoteSource) {

    /**
     * The methods held at [providerName]; entries without an id are dropped, and a method counts as
     * usable for booking unless the backend says otherwise.
     */
    suspend fun getPaymentMethods(providerName: String): DataResult<PaymentMethodResponse> =
        when (val result = remoteSource.getPaymentMethods(providerName)) {
            is DataResult.DataResultSuccess -> DataResult.DataResultSuccess(
                PaymentMethodResponse(
                    result.value.mapNotNull { method ->
                        method.id?.let { PaymentMethod(it, providerName, method.canUseForBooking ?: true) }
                    }
                )
            )
            is DataResult.DataResultError -> result
        }
}

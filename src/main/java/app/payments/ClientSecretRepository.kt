package app.payments

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import ln.DataResult
import payment2.PaymentMethodRemoteSource

/** Gives the client secret with which the payment sheet sets up a new card. */
interface ClientSecretProvider {
    suspend fun getClientSecret(): String?
}

/**
 * Asks the backend for a new payment method at [providerName]; its secret, or null when the
 * backend refuses.
 */
class ClientSecretRepository(private val remoteSource: PaymentMethodRemoteSource, private val providerName: () -> String) : ClientSecretProvider {
    override suspend fun getClientSecret(): String? =
        (remoteSource.addPaymentMethod(PaymentMethodRequestBody(providerName())) as? DataResult.DataResultSuccess)?.value?.secret
}

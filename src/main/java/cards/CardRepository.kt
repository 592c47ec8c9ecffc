/*
 * A card is deleted by asking the remote source to update the card's payment method under the
 * provider's name. The returned status is then turned into a DeleteResult.
 */
package cards

import cardresults.DeleteResult
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import ln.DataResultStatus
import payment2.PaymentMethodRemoteSource

typealias CardRow = cardrows.CardRow

/** The user's cards at the payment provider. */
interface CardRepository {
    suspend fun deleteCard(card: DomainCard): DeleteResult
}

/** Deletes cards at the backend, at the payment provider [providerName]. */
class CardRepositoryImpl(private val remoteSource: PaymentMethodRemoteSource, private val providerName: () -> String) : CardRepository {
    /**
     * Only an Error status becomes Failure, carrying its error; any other status counts as
     * Success. providerName is called on each deletion, not once.
     */
    override suspend fun deleteCard(card: DomainCard): DeleteResult =
        when (val status = remoteSource.updatePaymentMethod(card.id, PaymentMethodRequestBody(providerName()))) {
            is DataResultStatus.Error -> DeleteResult.Failure(status.error)
            else -> DeleteResult.Success
        }
}

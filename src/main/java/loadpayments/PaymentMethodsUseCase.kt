/*
 * Loads the payment methods for the provider's name from the remote source, turns each one into a
 * card and picks the default card. It then converts the source's result type into the list result
 * type that callers read.
 */
package loadpayments

import com.belronex.core.domain.model.payment.DomainCard
import ln.DataResult
import payment.CardBrand
import payment2.PaymentMethodRemoteSource
import paymentmodel.PaymentMethodsData
import result.DataResult as ListResult

/**
 * The user's payment methods at [providerName], read from the backend, with the one whose id is
 * [defaultId] as the selected one.
 */
class PaymentMethodsUseCase(
    private val remoteSource: PaymentMethodRemoteSource,
    private val providerName: () -> String,
    private val defaultId: () -> String?,
) {
    suspend fun execute(): ListResult<PaymentMethodsData> =
        when (val result = remoteSource.getPaymentMethods(providerName())) {
            is DataResult.DataResultSuccess -> {
                // Methods without an id are dropped. A missing booking flag counts as usable, and
                // a missing account type counts as personal.
                val cards = result.value.mapNotNull { method ->
                    method.id?.let { DomainCard(it, "", CardBrand.UNKNOWN, method.canUseForBooking ?: true, method.accountType ?: ve.AccountType.PERSONAL) }
                }
                // defaultId is read again for each card it is compared with. No match, or a null
                // default id, leaves the selection null.
                ListResult.Success(PaymentMethodsData(cards, cards.find { it.id == defaultId() }))
            }
            is DataResult.DataResultError -> ListResult.Error(result.error)
        }
}

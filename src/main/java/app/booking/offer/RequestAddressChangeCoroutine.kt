/*
 * Passes the address field the passenger tapped to addressFieldChangedAction, with true as its
 * second argument; requestAddressChange runs it inside coroutineScope, so the caller suspends
 * until it finishes.
 */
package app.booking.offer

import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.CoroutineScope

internal class RequestAddressChangeCoroutine(
    viewModel: OfferViewModelImpl,
    addressFieldType: AddressFieldType,
) : suspend (CoroutineScope) -> Unit {
    private val viewModel: OfferViewModelImpl
    private val addressFieldType: AddressFieldType

    init { this.viewModel = viewModel
        this.addressFieldType = addressFieldType }

    override suspend fun invoke(scope: CoroutineScope) {
            viewModel.addressFieldChangedAction(addressFieldType, true)
        }
}

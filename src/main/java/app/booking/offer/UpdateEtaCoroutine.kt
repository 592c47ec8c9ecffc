/*
 * Refreshes ETAs for the type of the option on offer; a null type, as when no option is selected,
 * refreshes every option's ETA.
 */
package app.booking.offer

import kotlinx.coroutines.CoroutineScope

internal class UpdateEtaCoroutine(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override suspend fun invoke(scope: CoroutineScope) {
            val selectedOffer = viewModel.selectedOffer
            viewModel.etaRepository.fetchEta(selectedOffer?.vehicleTypeId)
        }
}

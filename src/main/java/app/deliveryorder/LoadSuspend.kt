/*
 * Passes true to loadOffers only when both selectedOffer and selectedOfferId are null, then sets
 * state 0.
 */
package app.deliveryorder

class LoadSuspend(
    private val viewModel: DeliveryOrderViewModel,
) {
    suspend operator fun invoke() {
        val reloadOffers = viewModel.selectedOffer == null && viewModel.selectedOfferId == null
        viewModel.loadOffers(reloadOffers)
        viewModel.updateState(0)
    }
}

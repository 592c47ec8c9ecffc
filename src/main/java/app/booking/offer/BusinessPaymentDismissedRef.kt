/*
 * No-argument callback that resets the view model's priceChangeDialogShown flag to false.
 */
package app.booking.offer

class BusinessPaymentDismissedRef internal constructor(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.priceChangeDialogShown = false
    }
}

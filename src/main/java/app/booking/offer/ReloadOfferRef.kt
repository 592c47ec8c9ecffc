/*
 * Callback that asks the offer view model to refresh the offer.
 */
package app.booking.offer

class ReloadOfferRef(private val viewModel: OfferViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.onRefresh()
    }
}

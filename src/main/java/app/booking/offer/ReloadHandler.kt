/*
 * Any change to the promo or notes row rebuilds the summary list, dropping null rows.
 */
package app.booking.offer

internal class ReloadHandler(viewModel: OfferViewModelImpl) : (Any?) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke(it: Any?) {
        viewModel.updateSummaryRows()
    }
}

/*
 * On each call, ignores the item, even null, and refreshes the view model's summary rows.
 */
package app.booking.offer

import widget.ListItemModel

internal class ConfigUpdateLambda(
    private val viewModel: OfferViewModelImpl
) : Function1<ListItemModel?, Unit> {
    override fun invoke(item: ListItemModel?) {
        viewModel.updateSummaryRows()
    }

}

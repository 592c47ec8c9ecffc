package app.booking.offer

import app.ui.model.ListItemModel
import b00.Function1

/**
 * Ignores the passed item and only recomputes the summary rows.
 */
internal class ConfigUpdateLambda(
    private val viewModel: OfferViewModelImpl
) : Function1<ListItemModel?, Unit> {
    override fun invoke(item: ListItemModel?) {
        viewModel.updateSummaryRows()
    }

}

/*
 * Adapts a history list page view model to a (Boolean) -> Unit callback that requests its next
 * page, passing the flag through unchanged.
 */
package app.history.screen

import app.history.listpage.HistoryListPageViewModel

/**
 * Forwards to [HistoryListPageViewModel.fetchNextPage].
 */
internal class FetchNextPageFunction(
    private val viewModel: HistoryListPageViewModel,
) : (Boolean) -> Unit {
    override fun invoke(loadMore: Boolean) {
        viewModel.fetchNextPage(loadMore)
    }
}

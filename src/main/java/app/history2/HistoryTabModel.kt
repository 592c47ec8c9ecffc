package app.history2

import app.history.listpage.HistoryListPageViewModel

// One tab of the history screen: its title and the view model of its page.
data class HistoryTabModel<T : HistoryListPageViewModel>(val title: String, val viewModel: T)

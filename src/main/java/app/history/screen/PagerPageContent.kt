/*
 * Renders one pager page. The page index picks the tab's view model and must lie within pages.
 * That model goes to HistoryPage together with a retry wrapper, which is reused across
 * recompositions until onRetry changes.
 */
package app.history.screen

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.history.listpage.HistoryListPageViewModel
import app.history2.HistoryTabModel

@Composable
fun PagerScope.PagerPageContent(
    pages: List<HistoryTabModel<HistoryListPageViewModel>>,
    onRetry: () -> Unit,
    page: Int
) {
    val model = pages[page].viewModel
    val retryCallback = remember(onRetry) { InvokeCallbackLambda(onRetry) }
    HistoryPage(model, retryCallback)
}

package app.history.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

// Reports every change of the pager's current page.
suspend fun PageSelectionEffect(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit
) {
    // snapshotFlow emits the current page first and then only on change, so equal consecutive
    // values are not reported twice.
    snapshotFlow(CurrentPageLambda(pagerState)).collect(PageSelectionCollector<Int>(onPageChanged))
}

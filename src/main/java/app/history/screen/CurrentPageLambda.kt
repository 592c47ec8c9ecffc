/*
 * Supplies the pager's current page as a no-argument function that snapshotFlow can watch.
 */
package app.history.screen

import androidx.compose.foundation.pager.PagerState

class CurrentPageLambda(
    private val pagerState: PagerState
) : Function0<Int> {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}

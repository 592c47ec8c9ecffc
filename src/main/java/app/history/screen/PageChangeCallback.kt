/*
 * Turns a page index into a coroutine, launched in the given scope, that jumps the pager to that
 * page. Each call launches its own coroutine.
 */
package app.history.screen

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangeCallback(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        scope.launch {
            ScrollToPageEffect(pagerState, page)
        }
    }
}

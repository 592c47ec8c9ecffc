/*
 * Jumps the pager to the page held by the state, without animation. A null value leaves the pager
 * where it is.
 */
package app.history.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

suspend fun ScrollToCurrentPageEffect(state: State<Int?>, pagerState: PagerState) {
    state.value?.let { page ->
        pagerState.scrollToPage(page)
    }
}

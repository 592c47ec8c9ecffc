/*
 * Jumps the pager to the page without animation and suspends until the scroll is done.
 */
package app.history.screen

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageEffect(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}

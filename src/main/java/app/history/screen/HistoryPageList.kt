/*
 * Replays PageIndicatorRow with the stored pager state, labels and selection callback when its
 * scope recomposes. It ignores changedInput and forces the call by setting the low bit of the
 * stored flags before passing them through updateChangedFlags.
 */
package app.history.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags

/**
 * Recomposes the page indicator row with the captured arguments.
 */
internal class HistoryPageList(
    private val pagerState: PagerState,
    private val labels: List<String>,
    private val onPageSelected: (Int) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedInput: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        PageIndicatorRow(
            pagerState,
            labels,
            onPageSelected,
            composer,
            flags,
        )
    }
}

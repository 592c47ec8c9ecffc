/*
 * Stores every argument of HistoryScreenContent so that the same call can be replayed whenever the
 * composer asks this scope to recompose. The incoming changed value is ignored: the stored flags
 * are used instead.
 */
package app.history.screen

import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags
import androidx.lifecycle.MutableLiveData
import app.history.listpage.HistoryListPageViewModel
import app.history2.HistoryTabModel
import app.model.ScreenState

/**
 * Recomposes the history screen content with the captured arguments.
 */
internal class HistoryPageBody(
    private val showLoading: Boolean,
    private val showError: Boolean,
    private val showEmpty: Boolean,
    private val state: ScreenState,
    private val pages: List<HistoryTabModel<HistoryListPageViewModel>>,
    private val pageIndex: MutableLiveData<Int>,
    private val onPageSelected: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The stored changedFlags drive skipping, not changedInput. Setting the low bit marks the call
     * as forced, and updateChangedFlags then adjusts the flags before HistoryScreenContent reads
     * them.
     */
    override fun invoke(composer: Composer, changedInput: Int) {
        HistoryScreenContent(
            showLoading,
            showError,
            showEmpty,
            state,
            pages,
            pageIndex,
            onPageSelected,
            onRetry,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}

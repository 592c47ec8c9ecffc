/*
 * Emits a full-size column layout node holding a page indicator row above a horizontal pager of
 * history tabs. Two launched effects link the pager to outside state: one scrolls the pager to
 * follow pageIndex, and the other reports pager page changes through onPageSelected. Each effect's
 * block is remembered in the slot table and rebuilt only when its inputs change. Tapping an
 * indicator scrolls the pager through ScrollToPageAction in the given coroutine scope. The pager
 * pages themselves are drawn by HistoryPagerPage.
 */
package app.history.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.history.listpage.HistoryListPageViewModel
import app.history2.HistoryTabModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the history page column: keeps [pagerState] and [pageIndex] in sync,
 * shows the page indicator row and the horizontal pager.
 */
internal class HistoryPageContent(
    private val pageIndex: MutableState<Int>,
    private val pagerState: PagerState,
    private val onPageSelected: (Int) -> Unit,
    private val initialPage: Int,
    private val pages: List<HistoryTabModel<HistoryListPageViewModel>>,
    private val scope: CoroutineScope,
    private val onBack: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed bits masked with 0xb equal 2 only when no parameter is reported as changed
        // and the call is not forced. In that case, while the composer is skipping, the whole
        // group is reused as it stands.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize()
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = modifierMaterializerOf(modifier)
            // A layout node can only be emitted under an Applier; without one, invalidApplier
            // fails the composition.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new layout node is created from the factory; on recomposition
            // the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered value, so repeated recompositions do not repeat the update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            skippableContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // Scrolls the pager whenever the selected page index changes.
            composer.startReplaceableGroup(511388516)
            val pageIndexChanged = composer.changed(pageIndex)
            // Using or rather than || makes both changed() calls run every time. This keeps the
            // slot positions read by changed() in the same order on each pass.
            val syncInputsChanged = pageIndexChanged or composer.changed(pagerState)
            var scrollEffect = composer.rememberedValue()
            // A new block is built only on first composition or when pageIndex or pagerState
            // changes; otherwise the remembered instance is kept.
            if (syncInputsChanged || scrollEffect === Composer.Empty) {
                scrollEffect = ScrollToCurrentPageEffect(pageIndex, pagerState, null)
                composer.updateRememberedValue(scrollEffect)
            }
            composer.endReplaceableGroup()
            // Keyed on true, this effect starts once and is never restarted. A rebuilt
            // scrollEffect does not replace the coroutine already running.
            LaunchedEffect(true, scrollEffect as suspend CoroutineScope.() -> Unit, composer)

            // Reports pager page changes through onPageSelected.
            composer.startReplaceableGroup(511388516)
            val pagerStateChanged = composer.changed(pagerState)
            // The same non-short-circuit or keeps both changed() checks in place.
            val selectionInputsChanged = pagerStateChanged or composer.changed(onPageSelected)
            var selectionEffect = composer.rememberedValue()
            if (selectionInputsChanged || selectionEffect === Composer.Empty) {
                selectionEffect = PageSelectionEffect(pagerState, onPageSelected, null)
                composer.updateRememberedValue(selectionEffect)
            }
            composer.endReplaceableGroup()
            // Keyed on pagerState, so passing a different pager state cancels the running
            // coroutine and starts the current selectionEffect.
            LaunchedEffect(pagerState, selectionEffect as suspend CoroutineScope.() -> Unit, composer)

            val tabPages = pages
            // Labels keep the tab order, so the label at index i belongs to pager page i.
            val labels = tabPages.map { it.label }
            PageIndicatorRow(pagerState, labels, ScrollToPageAction(scope, pagerState), composer, 64)
            // The pager content lambda is wrapped once under a fixed key and draws each page from
            // the tabs, the back callback and the initial page.
            HorizontalPager(
                pagerState, null, null, null, 0, 0f, null, null, false, false, null, null,
                composableLambda(composer, 1663521054, HistoryPagerPage(tabPages, onBack, initialPage)),
                composer, 0, 384, 4094,
            )

            // These calls close the content group, the node and the two outer groups in reverse
            // order of opening; a missing end call leaves the composer unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

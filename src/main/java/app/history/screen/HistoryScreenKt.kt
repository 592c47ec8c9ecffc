/*
 * HistoryScreen turns the view model's LiveData into Compose state and hands it, with the view
 * model's selected page and callbacks, to HistoryPageBody inside PassengerTheme.
 * HistoryScreenContent keeps one pager page per tab and syncs it both ways. A change in the saved
 * selected page scrolls the pager, and each change of the pager's current page is reported through
 * onPageSelected. PageIndicatorRow draws one equal-width, clickable title per pager page and marks
 * the current one by colour and an underline. The two @JvmName overloads run these composables
 * with an explicit Composer and changed value.
 */
package app.history.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.history.di.HistoryListViewModel
import app.history.listpage.HistoryListPageViewModel
import app.history2.HistoryTabModel
import app.ui.components.AppToolbar
import app.theme.AppDimens
import app.theme.PassengerAppTypographyDefaults
import app.theme.PassengerTheme
import app.model.ScreenState

/**
 * Each observeAsState value recomposes this screen on every new LiveData value. Until the first
 * value arrives, it yields the given default: no pages, a default ScreenState, and false for the
 * loading, error and empty flags.
 */
@Composable
fun HistoryScreen(historyListViewModel: HistoryListViewModel) {
    val pages by historyListViewModel.pages.observeAsState(emptyList())
    val iconState by historyListViewModel.screenState.observeAsState(ScreenState())
    val isLoading by historyListViewModel.showLoading.observeAsState(false)
    val hasError by historyListViewModel.showError.observeAsState(false)
    val isEmpty by historyListViewModel.showEmpty.observeAsState(false)
    PassengerTheme {
        HistoryPageBody(
            isLoading,
            hasError,
            isEmpty,
            iconState,
            pages,
            historyListViewModel.selectedPage,
            { historyListViewModel.onPageSelected(it) },
            { historyListViewModel.onSecondaryAction() },
            0
        ).invoke(currentComposer, 0)
    }
}

/**
 * The order of pages fixes both the pager's page order and the order of the titles. onPageSelected
 * also receives the pager's starting page, because the collector below gets the current value as
 * soon as it starts.
 */
@Composable
fun HistoryScreenContent(
    showLoading: Boolean,
    showError: Boolean,
    showEmpty: Boolean,
    state: ScreenState,
    pages: List<HistoryTabModel<HistoryListPageViewModel>>,
    selectedPage: MutableLiveData<Int>,
    onPageSelected: (Int) -> Unit,
    onRetry: () -> Unit
) {
    // PageNumberText(selectedPage) is the init function, and rememberSaveable keeps its result.
    // ScrollToCurrentPageEffect reads it as State<Int?>, so its value is the page to show, and
    // null means no scroll.
    val selectedPageState = rememberSaveable(init = PageNumberText(selectedPage))
    // The pager has a page for each tab.
    val pagerState = rememberPagerState { pages.size }
    // Click handlers cannot suspend, so page scrolls are launched in this scope. It is cancelled
    // when this content leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    AppToolbar(
        isFirst = showLoading,
        isSecond = !showEmpty,
        isThird = showError,
        toolbar = state,
        colors = PassengerTheme.colors.background
    ) {
        Column {
            // The effect is keyed on the value, so each new selected page cancels any scroll still
            // running and starts a fresh one. It also runs on first composition, so a non-null
            // starting value moves the pager before the user does.
            LaunchedEffect(selectedPageState.value) {
                ScrollToCurrentPageEffect(selectedPageState, pagerState)
            }
            // pagerState is remembered, so this key stays the same and the collector runs for as
            // long as the content is shown. snapshotFlow emits only distinct pages, so swipes and
            // the scrolls above are each reported once. For example, if a swipe goes from 0 to 1
            // and selectedPage later also becomes 1, the scroll lands on the page already shown
            // and nothing new is emitted.
            LaunchedEffect(pagerState) {
                PageSelectionEffect(pagerState, onPageSelected)
            }
            // The titles are mapped in page order, so title i labels pager page i. The callback
            // turns an index into a launched scroll of pagerState.
            HistoryPageList(
                pagerState,
                pages.map { it.title },
                PageChangeCallback(coroutineScope, pagerState),
                0
            ).invoke(currentComposer, 0)
            // Each page index the pager asks for is looked up in the same pages list.
            HorizontalPager(pagerState) { page ->
                PagerPageContent(pages, onRetry, page)
            }
        }
    }
}


/**
 * pages must hold at least pagerState.pageCount titles, or pages[index] throws; any extra titles
 * are not shown. The highlight follows pagerState.currentPage, so it moves whenever currentPage
 * changes, not only when a click selects a page.
 */
@Composable
fun PageIndicatorRow(
    pagerState: PagerState,
    pages: List<String>,
    onPageSelected: (Int) -> Unit
) {
    Row(
        Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(bottom = AppDimens.sectionSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The loop is driven by the pager's page count, not by pages.size.
        for (index in 0 until pagerState.pageCount) {
            // weight(1f, true) splits the row evenly; for example, 3 pages in a 360dp row give
            // 120dp per title. Keying remember on onPageSelected and index keeps the same click
            // lambda across recompositions.
            Column(Modifier.weight(1f, true)
                .clickable(onClick = remember(onPageSelected, index) { { onPageSelected(index) } })
                .padding(horizontal = AppDimens.itemSpacing)
            ) {
                Spacer(Modifier.height(AppDimens.itemSpacing))
                // A long title wraps to at most two lines and is then cut with an ellipsis.
                Text(
                    pages[index],
                    Modifier.fillMaxWidth(),
                    color = (if (pagerState.currentPage == index) PassengerTheme.colors.primary else PassengerTheme.colors.textSecondary),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = PassengerAppTypographyDefaults.bodyStyle.label
                )
                Spacer(Modifier.height(AppDimens.itemSpacing))
                // Underline of the selected tab; the others stay transparent.
                val indicatorColor = if (pagerState.currentPage == index) PassengerTheme.colors.primary else Color.Transparent
                // AnimatedContent animates the switch between the old and new colour when this tab
                // gains or loses the current page.
                AnimatedContent(targetState = indicatorColor) { color ->
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(color)
                    )
                }
            }
        }
    }
}

/** [HistoryScreenContent] in the form that its restart lambda ([HistoryPageBody]) calls it, with the composer it is handed. */
@Suppress("UNCHECKED_CAST")
@JvmName("HistoryScreenContentRestart")
fun HistoryScreenContent(
    showLoading: Boolean,
    showError: Boolean,
    showEmpty: Boolean,
    state: ScreenState,
    pages: List<HistoryTabModel<HistoryListPageViewModel>>,
    selectedPage: MutableLiveData<Int>,
    onPageSelected: (Int) -> Unit,
    onRetry: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // The composable overload is wrapped in a composable lambda, which is then called with the
    // given composer and changed value.
    val content: @Composable () -> Unit = {
        HistoryScreenContent(showLoading, showError, showEmpty, state, pages, selectedPage, onPageSelected, onRetry)
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** [PageIndicatorRow] in the form that its restart lambda ([HistoryPageList]) calls it, with the composer it is handed. */
@Suppress("UNCHECKED_CAST")
@JvmName("PageIndicatorRowRestart")
fun PageIndicatorRow(pagerState: PagerState, pages: List<String>, onPageSelected: (Int) -> Unit, composer: Composer, changed: Int) {
    // This uses the same wrapping as the HistoryScreenContent overload above, applied to
    // PageIndicatorRow.
    val content: @Composable () -> Unit = { PageIndicatorRow(pagerState, pages, onPageSelected) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

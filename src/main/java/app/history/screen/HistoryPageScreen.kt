/*
 * Shows a ride history screen driven by the view model's LiveData flags. It picks exactly one of
 * an empty banner, a loading indicator, an error banner or the ride list, checked in that priority
 * order. The list sends near-end scroll state back through onEndReached. Each row passes its own
 * index to the item's click action. onContentLoaded fires when the list branch enters composition.
 */
package app.history.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.history.listpage.HistoryListPageViewModel
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.ErrorBanner
import app.ui.components.IconBanner
import components.LoadingIndicator
import app.ui.components.RideItemCard
import atom.AtomTheme
import model.ErrorState
import model.RideItem

@Composable
fun HistoryPage(
    viewModel: HistoryListPageViewModel,
    onContentLoaded: () -> Unit,
) {
    // Every flag defaults to false, so the else branch draws nothing until the LiveData values
    // arrive.
    val isEmpty by viewModel.isEmpty.observeAsState(false)
    val hasItems by viewModel.hasItems.observeAsState(false)
    val isLoading by viewModel.isLoading.observeAsState(false)
    val hasError by viewModel.hasError.observeAsState(false)
    val errorState by viewModel.errorState.observeAsState<ErrorState?>()

    PassengerTheme {
        // The first true flag wins. For example, with isLoading and hasError both true, only the
        // loading indicator is shown.
        when {
            isEmpty -> IconBanner(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimens.bannerVerticalPadding),
            )

            isLoading -> LoadingIndicator(
                modifier = Modifier.fillMaxWidth()
            )

            // If hasError is true but errorState is still null, let yields nothing and the screen
            // stays blank; hasItems is not checked.
            hasError -> errorState?.let {
                ErrorBanner(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(it.textId),
                    icon = it.icon,
                )
            }

            hasItems -> {
                // The items are observed only while this branch is composed, so leaving it stops
                // the observation.
                val list by viewModel.itemsLiveData.observeAsState(emptyList())
                PageList(
                    modifier = Modifier
                        .padding(
                            start = AppDimens.listSpacing,
                            top = AppDimens.listTopPadding,
                            end = AppDimens.listSpacing,
                        ),
                    items = list,
                    onEndReached = viewModel::onEndReached,
                )
                // The constant key runs the effect once per entry into this branch. If the screen
                // switches to loading and back, onContentLoaded is called again.
                LaunchedEffect(true) {
                    onContentLoaded()
                }
            }

            else -> {}
        }
    }
}

// ---------------------------------------------------------------------------
// Scrollable list
// ---------------------------------------------------------------------------

@Composable
fun PageList(
    modifier: Modifier = Modifier,
    items: List<RideItem>,
    onEndReached: (Boolean) -> Unit,
) {
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(AppDimens.listSpacing),
    ) {
        itemsIndexed(
            items = items,
        ) { index, item ->
            PageItem(
                index = index,
                item = item,
            )
        }
    }

    // Reports whether the list has been scrolled close to its last item
    LaunchedEffect(listState) {
        // The block reads snapshot state, so it is re-run on each layout change. snapshotFlow
        // emits only when the Boolean differs from its last value, so the callback receives
        // changes rather than every scroll frame.
        snapshotFlow {
            if (listState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
                val visibleCount = listState.layoutInfo.visibleItemsInfo.size
                val total = listState.layoutInfo.totalItemsCount
                val firstVisible = listState.firstVisibleItemIndex
                // With 20 items and 5 visible, the threshold is 20 - 5 - 1 = 14. First visible
                // index 14 or higher reports true.
                firstVisible >= total - visibleCount - 1
            } else {
                // Before the first layout no items are visible, and false is reported.
                false
            }
        }
            .collect { onEndReached(it) }
    }
}

// ---------------------------------------------------------------------------
// Single list row
// ---------------------------------------------------------------------------

@Composable
fun PageItem(
    index: Int,
    item: RideItem,
) {
    val theme  = AtomTheme.colors
    val shapes = AtomTheme.shapes

    // The border is applied first, so it surrounds the background, the click area and the padding.
    val borderModifier = Modifier.border(1.dp, theme.onBorderDefault, shapes.a)

    RideItemCard(
        modifier = borderModifier
            .background(AtomTheme.colors.backgroundDefault)
            .clickable { item.onClickAction?.invoke(index) }
            .padding(
                start  = AppDimens.itemPaddingStart,
                top    = AppDimens.itemPaddingTop,
                end    = AppDimens.itemPaddingEnd,
                bottom = AppDimens.itemPaddingBottom,
            ),
        item     = item,
    )
}

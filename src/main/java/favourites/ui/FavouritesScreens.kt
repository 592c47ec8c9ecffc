/*
 * Renders the favourites list screen. FavouriteListScreen observes the view model's LiveData and
 * passes plain values and callbacks to FavouritesSettingsScreen, which builds a toolbar and a lazy
 * list and picks a row composable for each item by its type. Favourite items go through
 * FavouriteSection, which wraps FavouriteItemRow in a drag-to-reveal delete action, while action
 * items render AddFavouriteRow. Each row draws a divider unless it is the last item. The trailing
 * non-composable overloads wrap a composable in a lambda and run it with a composer and changed
 * flags handed in by the caller.
 */
package favourites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppDimens
import app.theme.PassengerAppColors
import app.theme.PassengerAppTypography
import app.theme.PassengerTheme
import app.ui.components.AppToolbar
import app.model.ScreenState
import app.toolbar.NavigationButton
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouriteListViewModel
import com.belronex.taxis1010.R

@Composable
fun FavouriteListScreen(viewModel: FavouriteListViewModel) {

    // observeAsState(false) yields false until each LiveData emits, so the first composition has
    // no toolbar, no title and no divider.
    val showToolbar by viewModel.showToolbar.observeAsState(false)
    val title by viewModel.showTitle.observeAsState(false)
    val showDivider by viewModel.showDivider.observeAsState(false)

    // Starting from an empty list means the LazyColumn renders no rows until the view model
    // publishes items.
    val favouriteListItems by viewModel.favouriteListItems.observeAsState(listOf())

    PassengerTheme {
        // The method references forward back presses and row indices straight to the view model;
        // onItemSelected receives the index of the row whose delete text was tapped.
        FavouritesSettingsScreen(
            showToolbar,
            title,
            showDivider,
            viewModel::onBackPressed,
            viewModel::onItemSelected,
            favouriteListItems
        )
    }
}

@Composable
fun FavouritesSettingsScreen(
    showToolbar: Boolean,
    title: Boolean,
    showDivider: Boolean,
    onBackPressed: () -> Unit,
    onItemSelected: (Int) -> Unit,
    favouriteListItems: List<FavouriteListModel>
) {

    // The toolbar takes the theme's background colour, which is also the background of each row.
    val toolbarProperties = PassengerAppColors.current.background

    // Only isSecond follows the view model. The title is the string resource when title is true,
    // and null through takeIf otherwise.
    AppToolbar(
        colors = toolbarProperties,
        isFirst = false,
        isSecond = showToolbar,
        isThird = false,
        toolbar = ScreenState(
            title = stringResource(R.string.favourites_settings_page_title).takeIf { title },
            navigationButton = NavigationButton(R.drawable.ic_arrow_left, onBackPressed)
        )
    ) {
        LazyColumn(modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding)) {
            // Items are addressed by index rather than by element so each row knows its position.
            // For example, with three items only index 2 gets isLastItem true and skips its
            // divider.
            items(favouriteListItems.size) { index ->
                val isLastItem = index == favouriteListItems.size - 1
                // The branch is chosen by the runtime type of each element; a favourite is drawn
                // as a swipeable row and an action entry as an add row.
                when (val it = favouriteListItems[index]) {
                    is FavouriteListItem -> FavouriteSection(
                        favouriteListItem = it,
                        index = index,
                        isLastItem = isLastItem,
                        onClick = onItemSelected
                    )
                    is FavouriteListActionModel -> AddFavouriteRow(
                        favouriteListActionModel = it,
                        isLastItem = isLastItem
                    )
                }
            }
        }
    }
}

@Composable
fun FavouriteSection(
    favouriteListItem: FavouriteListItem,
    index: Int,
    isLastItem: Boolean,
    onClick: (Int) -> Unit
) {
    // Dragging is enabled only when isDraggable is true; null counts as false, so such rows cannot
    // reveal the delete text.
    DragToReveal(
        width = DraggableActionWidth,
        enabled = favouriteListItem.isDraggable ?: false,
        modifier = Modifier
            .fillMaxWidth()
            .background(PassengerAppColors.current.surface),
        actionsRow = {
            Text(stringResource(R.string.generic_delete), Modifier.clickable { onClick.invoke(index) }.padding(AppDimens.spacingMedium))
        },
        content = {
            FavouriteItemRow(
                favouriteListItem = favouriteListItem,
                index = index,
                isLastItem = isLastItem
            )
        }
    )
}

@Composable
fun FavouriteItemRow(
    favouriteListItem: FavouriteListItem,
    index: Int,
    isLastItem: Boolean
) {
    // A tap on the row body calls the item's own onClick with its index, while the screen-level
    // onItemSelected is reached only through the revealed delete text.
    Column(
        modifier = Modifier
            .background(PassengerAppColors.current.background)
            .fillMaxWidth()
            .clickable { favouriteListItem.onClick(index) }
    ) {
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The item's drawable is wrapped with rememberDrawablePainter, and the title doubles
            // as the icon's content description, which may be null.
            Icon(
                painter = rememberDrawablePainter(favouriteListItem.icon),
                contentDescription = favouriteListItem.title,
                modifier = Modifier
                    .size(AppDimens.iconSize),
                tint = PassengerAppColors.current.primary
            )
            Spacer(modifier = Modifier.width(AppDimens.spacingMedium))
            // Texts and chevron, with the divider starting after the leading icon
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 0.9 and 0.1 split the width between the texts and the chevron. The
                    // texts are single-line and ellipsized, so a long title cannot push the
                    // chevron out of the row.
                    Column(modifier = Modifier.weight(0.9f)) {
                        // A null title or subtitle is shown as an empty string, so the Text and
                        // the row's spacing are still laid out.
                        Text(
                            text = favouriteListItem.title ?: "",
                            color = PassengerAppColors.current.foregroundPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = PassengerTheme.typography.bodyText
                        )
                        Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
                        Text(
                            text = favouriteListItem.subtitle ?: "",
                            color = PassengerAppColors.current.inactive,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = PassengerTheme.typography.caption1
                        )
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.stopIconSize)
                            .weight(0.1f),
                        tint = PassengerAppColors.current.inactive
                    )
                }
                Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
                if(!isLastItem) {
                    Divider()
                }
            }
        }
    }
}

@Composable
fun AddFavouriteRow(
    favouriteListActionModel: FavouriteListActionModel,
    isLastItem: Boolean
) {
    // onClick is nullable, so the row is still clickable but the tap does nothing when no action
    // is set.
    Column(
        modifier = Modifier
            .background(PassengerAppColors.current.background)
            .fillMaxWidth()
            .clickable { favouriteListActionModel.onClick?.invoke() },
    ) {
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The plus icon is fixed for every action row, and the action's text is used as its
            // content description.
            Icon(
                painter = painterResource(id = R.drawable.ic_plus_circle),
                contentDescription = favouriteListActionModel.text,
                modifier = Modifier.size(AppDimens.iconSize),
                tint = PassengerAppColors.current.primary
            )
            Spacer(modifier = Modifier.width(AppDimens.spacingMedium))
            Text(
                text = favouriteListActionModel.text ?: "",
                color = PassengerAppColors.current.foregroundPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PassengerTheme.typography.bodyText
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        // This divider sits in the outer column, so it spans the full row width, unlike the inset
        // divider of favourite rows.
        if(!isLastItem) {
            Divider()
        }
    }
}

/**
 * [FavouritesSettingsScreen] in the form that its restart lambda ([TypeSelectorContentLambda])
 * calls it, with the composer it is handed.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("FavouritesSettingsScreenRestart")
fun FavouritesSettingsScreen(
    showToolbar: Boolean,
    title: Boolean,
    showDivider: Boolean,
    onBackPressed: () -> Unit,
    onItemSelected: (Int) -> Unit,
    favouriteListItems: List<FavouriteListItem>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // The composable is wrapped in a @Composable lambda and cast to a function of (Composer, Int),
    // so it can be invoked with the composer and changed flags passed in; the call relies on the
    // lambda being callable in that two-argument form at runtime.
    val content: @Composable () -> Unit = {
        FavouritesSettingsScreen(showToolbar, title, showDivider, onBackPressed, onItemSelected, favouriteListItems)
    }
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}

/** A favourite's row, under the name that its emitted-form lambdas give it. */
typealias FavouriteItem = FavouriteListItem

/** [FavouriteSection], a row with its drag-revealed delete, in the form that [FavouriteRowContentLambda] calls it. */
@Suppress("UNCHECKED_CAST")
fun DeletableFavouriteRow(favourite: FavouriteItem, index: Int, isEditing: Boolean, onDelete: (Int) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    // isEditing is passed in the isLastItem position, so true hides the divider. onDelete becomes
    // the callback of the revealed delete text and receives the row's index.
    val content: @Composable () -> Unit = { FavouriteSection(favourite, index, isEditing, onDelete) }
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}

/** [FavouriteItemRow] in the form that [FavouriteRowLambda] calls it. */
@Suppress("UNCHECKED_CAST")
fun FavouriteRow(favourite: FavouriteItem, index: Int, isEditing: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) {
    // FavouriteItemRow is drawn without the drag wrapper, so no delete action can be revealed. A
    // tap still calls the favourite's own onClick, and isEditing again decides whether the divider
    // is hidden.
    val content: @Composable () -> Unit = { FavouriteItemRow(favourite, index, isEditing) }
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}

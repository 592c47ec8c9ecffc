/*
 * Shows a menu in a bottom drawer laid over the caller's screen content, which it opens and closes
 * from view model state instead of user gestures. MenuScreen collects the state and turns the
 * isDrawerOpen flag into drawer animations. It passes the title, items and dialog flag down to
 * MenuDrawerContent, which shows a fixed toolbar above a scrolling list of MenuItemCard rows. Each
 * row draws its icon through MenuItemIconCard, and MenuDrawerContent can also show the live
 * location sharing dialog.
 */
package menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belronex.taxis1010.R
import app.sharelocation.ShareLiveLocationDialogScreen
import app.theme.AppDimens
import app.theme.PassengerAppColors
import app.theme.PassengerAppTypographyDefaults
import components.CardIconImage
import components.ItemIcon
import components.LabeledIconRow
import components.ToolbarComposable
import app.menu.MenuItemModel
import icons.CardIcon
import model.CardStyle
import model.ToolbarModel
import util.formatLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
internal fun MenuScreen(viewModel: MenuViewModel, layoutContent: @Composable () -> Unit) {
    // Reading state.value during composition subscribes this composable, so every new state
    // emission recomposes it with fresh items, title and flags.
    val state = viewModel.state.collectAsState()

    val drawerState = rememberBottomDrawerState(initialValue = BottomDrawerValue.Closed)

    // Keyed on the flag, so the effect only restarts when the flag changes. A restart cancels its
    // child coroutines, which stops any expand or close animation still running for the previous
    // value.
    LaunchedEffect(state.value.isDrawerOpen) {
        if (state.value.isDrawerOpen) {
            launch(Dispatchers.Main) { drawerState.expand() }
        } else {
            launch(Dispatchers.Main) { drawerState.close() }
        }
    }

    // With gestures disabled the user cannot swipe the drawer, so the state flag is the only way
    // to move it. The toolbar icon routes to onBackClick, and its action button routes to
    // onUserProfileItemClick.
    BottomDrawer(drawerState = drawerState,
        gesturesEnabled = false,
        drawerElevation = 0.dp,
        drawerContent = {
            MenuDrawerContent(
                toolbar = ToolbarModel(
                    state.value.title,
                    stringResource(R.string.menu_screen_button_profile),
                    CardIcon(R.drawable.ic_arrow_left, onClick = { viewModel.onBackClick() })
                ),
                onProfileClick = viewModel::onUserProfileItemClick,
                items = state.value.items,
                showLiveLocationSharingDialog = state.value.showLiveLocationSharingDialog,
                onShareDialogDismiss = viewModel::setShowLiveLocationSharingDialog
            )
        },
        content = {
            layoutContent()
        }
    )
}

@Composable
private fun MenuDrawerContent(
    toolbar: ToolbarModel,
    onProfileClick: () -> Unit,
    items: List<MenuItemModel>,
    showLiveLocationSharingDialog: Boolean,
    onShareDialogDismiss: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
    ) {
        // Two spacers in a row give a top gap equal to spacingDefault plus spacingMedium.
        Spacer(modifier = Modifier.height(AppDimens.spacingDefault))
        Spacer(modifier = Modifier.height(height = AppDimens.spacingMedium))
        ToolbarComposable(
            toolbar,
            onActionButtonClicked = onProfileClick
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_default)))
        Divider(
            modifier = Modifier.padding(
                start = AppDimens.spacingLarge,
                end = AppDimens.spacingLarge
            ),
            color = PassengerAppColors.current.divider
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_xxsmall)))

        // Only this inner column scrolls, so the toolbar and divider above it stay in place while
        // a long item list moves.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            items.forEach { item ->
                MenuItemCard(
                    modifier = Modifier.padding(
                        horizontal = AppDimens.spacingLarge
                    ),
                    item = item
                )
            }
        }
    }
    // The dialog appears only while the state flag is true. Its dismiss callback reports back
    // through onShareDialogDismiss, which the caller wires to setShowLiveLocationSharingDialog.
    if (showLiveLocationSharingDialog) {
        ShareLiveLocationDialogScreen(
            setShowDialog = remember(onShareDialogDismiss) { { onShareDialogDismiss(it) } }
        )
    }
}

@Composable
private fun MenuItemCard(
    modifier: Modifier = Modifier,
    item: MenuItemModel
) {
    // A hidden item emits nothing, so it takes no space and draws no row in the list.
    if (!item.isVisible) {
        return
    }
    // The label is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val badgeLabel = stringResource(R.string.menu_badge_active_bookings)

    // The label is cut to one line with an ellipsis. The badge follows it only when
    // badge.shouldShow is true, and it gets the resolved label as its content description because
    // it has no visible text.
    ItemIcon(
        modifier = modifier,
        icon = {
            MenuItemIconCard(
                modifier = it.padding(end = AppDimens.spacingMedium),
                icon = CardIcon(item.icon),
                style = item.style
            )
        },
        text = {
            Text(
                text = formatLabel(stringResource(item.text)),
                modifier = it,
                style = PassengerAppTypographyDefaults.typography.bodyMedium,
                color = PassengerAppColors.current.msg,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (item.badge.shouldShow) Badge(modifier = Modifier.semantics { contentDescription = badgeLabel })
        },
        spacing = AppDimens.spacingTiny,
        onClick = item.onClick
    )
}

@Composable
internal fun MenuItemIconCard(modifier: Modifier, icon: CardIcon, style: CardStyle) {
    // The icon gets small padding on top, end and bottom but none at the start.
    LabeledIconRow(
        container = modifier, innerContainer = Modifier.padding(
            top = AppDimens.spacingSmall,
            end = AppDimens.spacingSmall,
            bottom = AppDimens.spacingSmall
        ), backgroundColor = PassengerAppColors.current.surface, style = style
    ) {
        // Clearing semantics hides the icon from accessibility services, so screen readers
        // announce only the row's label. The copy forces iconSizeDefault, whatever size the passed
        // icon had.
        CardIconImage(
            modifier = Modifier.clearAndSetSemantics { },
            icon = icon.copy(size = AppDimens.iconSizeDefault),
            tint = PassengerAppColors.current.msg
        )
    }
}

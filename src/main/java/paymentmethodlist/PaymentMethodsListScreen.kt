/*
 * Shows the payment methods screen and its delete confirmation sheet. The entry composable reads
 * the view model's flags and list as Compose state, builds the toolbar state, and passes
 * everything to the scaffold, which renders the list inside AppToolbar. The toolbar action
 * switches a local selectable mode. In that mode, tapping a row fills the shared sheet state and
 * opens an action sheet that confirms deletion. Outside it, tapping a row runs the row's own
 * click. A second PaymentMethodOptions overload draws a title and one button per CardAction, using
 * the composer it is given.
 */
package paymentmethodlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.PassengerTheme
import app.ui.components.ActionButton
import app.ui.components.ActionSheet
import app.ui.components.ActionSheetOption
import app.ui.components.AppToolbar
import app.ui.components.SecondaryActionButton
import app.ui.model.ButtonModel
import app.ui.model.ScreenState
import app.toolbar.NavigationButton
import app.toolbar.ToolbarAction
import app.util.getString
import cardoptions.CardAction

import com.belronex.taxis1010.R

@Composable
fun PaymentMethodsListScreen(
    paymentMethodListViewModel: PaymentMethodListViewModel
) {
    // observeAsState turns each LiveData into Compose state, so every new value recomposes the
    // screen. Until the first value arrives, the three flags read false and the list is empty.
    val isLoading by paymentMethodListViewModel.isLoading.observeAsState(initial = false)
    val isEnabled by paymentMethodListViewModel.isEnabled.observeAsState(initial = false)
    val isReadOnly by paymentMethodListViewModel.isReadOnly.observeAsState(initial = false)
    val paymentMethods by paymentMethodListViewModel.paymentMethodsLiveData.observeAsState(
        initial = emptyList()
    )
    // Edit mode lives only in this composable's remembered state, not in the view model, so it
    // starts false whenever the screen enters composition.
    var isSelectable by remember { mutableStateOf(false) }

    // The toolbar state is rebuilt on every recomposition. With isSelectable false, the action
    // reads as the edit label. Tapping it flips the flag to true, and the label becomes the save
    // label. Tapping again only flips it back and calls nothing on the view model.
    val screenState = ScreenState(
        title = stringResource(id = R.string.payment_methods_screen_title),
        navigationButton = NavigationButton(
            icon = R.drawable.ic_arrow_left,
            onClick = paymentMethodListViewModel::requestDismiss
        ),
        action = ToolbarAction(
            text = if (isSelectable) paymentMethodListViewModel.getString(R.string.generic_save) else paymentMethodListViewModel.getString(
                R.string.edit_label
            ),
            onClick = { isSelectable = !isSelectable },
            isEnabled = true
        )
    )

    PassengerTheme {
        PaymentMethodsScaffold(
            isSelected = isSelectable,
            isLoading = isLoading,
            isEnabled = isEnabled,
            isReadOnly = isReadOnly,
            screenState = screenState,
            paymentMethods = paymentMethods
        )
    }
}

/**
 * The three flags go to AppToolbar as isFirst, isSecond and isThird, in that order. The list and
 * mode go to its content slot.
 */
@Composable
fun PaymentMethodsScaffold(
    isSelected: Boolean = false,
    isLoading: Boolean,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    screenState: ScreenState,
    paymentMethods: List<TripViewState>
) {
    AppToolbar(
        modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
        isFirst = isLoading,
        isSecond = isEnabled,
        isThird = isReadOnly,
        toolbar = screenState,
        content = { PaymentMethodsList(paymentMethods, isSelected) }
    )
}

@Composable
fun PaymentMethodsList(paymentMethods: List<TripViewState>, isSelectable: Boolean) {
    // These strings are resolved here, during composition, because the click lambdas below are not
    // composable and cannot call stringResource.
    val stringConfirm = stringResource(R.string.generic_confirm)
    val stringCancel = stringResource(R.string.dialog_button_cancel)
    // The sheet state is held once for the whole list, so only one row's id and buttons exist at a
    // time. Tapping another row overwrites both.
    var selectedId by remember { mutableStateOf("") }
    var deleteDialogVisible by remember { mutableStateOf(false) }
    var deleteButtons by remember { mutableStateOf(emptyList<ActionSheetOption>()) }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .align(Alignment.TopCenter)
        ) {
            // Rows are keyed only by position, and each row uses the same 24dp side padding in
            // both modes.
            items(paymentMethods) { pm ->

                if (isSelectable) {
                    Box(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
                        // In edit mode, a tap records this row's id, shows the sheet and builds
                        // its two options. Both options capture this row, so confirming acts on
                        // the last row tapped. Confirm hides the sheet before it calls the row's
                        // handler.
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            model = ButtonModel(
                                text = pm.method,
                                onClick = {
                                    selectedId = pm.id
                                    deleteDialogVisible = true

                                    deleteButtons = listOf(
                                        ActionSheetOption(
                                            text = stringConfirm,
                                            isSecondary = true,
                                            // The row's card actions, where it is deleted.
                                            onClick = {
                                                deleteDialogVisible = false
                                                pm.onLongClick()
                                            }
                                        ),
                                        ActionSheetOption(
                                            text = stringCancel,
                                            isSecondary = false,
                                            onClick = {
                                                deleteDialogVisible = false
                                            })
                                    )
                                }
                            )
                        )
                    }
                } else {
                    Box(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
                        // Outside edit mode, the tap goes straight to the row's onClick and no
                        // sheet opens.
                        SecondaryActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            model = ButtonModel(
                                text = pm.method,
                                onClick = pm.onClick
                            )
                        )
                    }
                }
            }
        }

        // The sheet sits in the same Box over the list. Its content is composed from selectedId
        // and deleteButtons as they stand when it becomes visible.
        ActionSheet(
            modifier = Modifier.fillMaxSize(),
            visible = deleteDialogVisible
        ) {
            val title = stringResource(id = R.string.payment_methods_screen_title)
            // selectedId is passed as the format argument, so it appears in the text where the
            // resource places it.
            val dialogText = stringResource(id = R.string.payment_method_delete_text, selectedId)
            // The selected payment method is shown in bold inside the confirmation text
            val startIndex = dialogText.indexOf(selectedId)
            // AnnotatedString ranges have an exclusive end. For example, for the text "Delete card
            // 42?" and the id "42", indexOf gives 12 and the end is 12 + 2 = 14, which covers
            // exactly "42".
            val endIndex = startIndex + selectedId.length
            val description = AnnotatedString(
                text = dialogText,
                spanStyles = listOf(
                    AnnotatedString.Range(
                        item = SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        start = startIndex,
                        end = endIndex
                    )
                )
            )
            // The option list shown here is whatever the last edit-mode tap stored.
            PaymentMethodOptions(
                title = title,
                text = description,
                actionButtons = deleteButtons
            )
        }
    }
}

/**
 * Draws the title, a divider, the styled text, a gap, then one full-width button per option in
 * list order. isSecondary picks the secondary style; in the delete sheet this makes Confirm
 * secondary and Cancel primary.
 */
@Composable
fun PaymentMethodOptions(
    title: String,
    text: AnnotatedString,
    actionButtons: List<ActionSheetOption>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.padding)
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.unaccented.buttonsMedium
        )
        // A 1dp light gray bar with vertical padding on both sides works as the divider between
        // title and text.
        Spacer(
            modifier = Modifier
                .padding(vertical = AppDimens.padding)
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.LightGray)
        )
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.form.inputFieldText
        )
        Spacer(
            modifier = Modifier
                .height(AppDimens.doublePadding)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Each option's onClick is wrapped in a new lambda, so the button calls the option's
            // handler with no arguments.
            actionButtons.forEach { actionButton ->
                if (actionButton.isSecondary) {
                    SecondaryActionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppDimens.halfPadding),
                        model = ButtonModel(
                            text = actionButton.text,
                            onClick = { actionButton.onClick() }
                        )
                    )
                } else {
                    ActionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppDimens.halfPadding),
                        model = ButtonModel(
                            text = actionButton.text,
                            onClick = { actionButton.onClick() }
                        )
                    )
                }
            }
        }
    }
}

/**
 * A card's options in the compiler's form, as its restart lambda ([PaymentMethodListScreenLambda])
 * calls it with its composer: [title] over a button per option.
 */
@Suppress("UNCHECKED_CAST")
fun PaymentMethodOptions(title: String, modifier: Modifier, items: List<CardAction>, composer: Composer, changed: Int) {
    // The column is built as a composable lambda and then run with the composer and changed flags
    // passed into this function, rather than composed by a caller.
    val content: @Composable () -> Unit = {
        Column(modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.padding)) {
            Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.unaccented.buttonsMedium)
            // Each CardAction becomes one full-width primary button labelled with its title, with
            // its click handled by OnClickInvoker for that item.
            items.forEach { item ->
                ActionButton(modifier = Modifier.fillMaxWidth().padding(AppDimens.halfPadding), model = ButtonModel(text = item.title, onClick = OnClickInvoker(item)))
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/*
 * Renders the language picker. FenvoLiaScreen observes the view model's LiveData for rows, error
 * flag, toolbar state and action button, then shows LanguageList or ErrorLayout. LanguageList puts
 * the rows in a scrolling list with the action text below it. A row click is handed back to that
 * row's own onClick, so selection logic lives in the callback the view model placed on each item.
 */
package fenvolia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import components.ActionRow
import components.ActionableText
import components.ErrorLayout
import components.ListItemText
import components.SelectionIndicator
import components.showToolbarContent
import listitems.LanguageListItem
import listitems.TextModel
import models.ActionButtonModel
import models.ScreenState
import app.theme.AppDimens
import app.theme.PassengerTheme

@Composable
fun FenvoLiaScreen(viewModel: FenvoLiaViewModel) {
    // These defaults apply until each LiveData first emits, so the list starts empty.
    val languages by viewModel.languages.observeAsState(emptyList())
    val showError by viewModel.showError.observeAsState()
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    val actionButtonState by viewModel.actionButtonState.observeAsState(ActionButtonModel("", onClick = {}))

    PassengerTheme {
        Column {
            Spacer(modifier = Modifier.height(AppDimens.topSpacerHeight))

            showToolbarContent(screenState)

            // Until showError first emits it is null, so neither the list nor the error layout is
            // drawn; false shows the list and true the error layout.
            when (showError) {
                false -> LanguageList(languages = languages, button = actionButtonState)
                true -> ErrorLayout()
                null -> {}
                else -> {}
            }
        }
    }
}

@Composable
fun LanguageList(languages: List<LanguageListItem<CommunicationLanguageItemModel>>, button: ActionButtonModel) {
    val lazyListState = rememberLazyListState()
    Column(modifier = Modifier.padding(vertical = AppDimens.contentPadding)) {
        // weight(1f) gives the list only the leftover height, which keeps the action text on
        // screen however many rows there are.
        LazyColumn(state = lazyListState, modifier = Modifier.weight(1f)) {
            items(languages) { item ->
                ActionRow(
                    content = { ListItemText(it, TextModel(text = item.text)) },
                    actionContent = { SelectionIndicator(it, item) },
                    modifier = Modifier.padding(horizontal = AppDimens.contentPadding).fillMaxWidth(),
                    onClick = { item.onClick(item.item) }
                )
            }
        }
        ActionableText(Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding), button)
    }
}

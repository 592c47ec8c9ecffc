/*
 * Shows a form of custom booking fields driven by a view model. Three flags, a screen state and
 * the field list are observed as LiveData, wrapped in the passenger theme and handed to the
 * toolbar, whose content is a lazy list of the fields. Each row is sent by type to a text or
 * choice input, and every row gets its own remembered TextFieldState as label state plus the next
 * row's state as trailing state.
 */
package app.booking.customfields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.booking.model.ChoiceFieldEntry
import app.booking.model.FieldEntry
import app.booking.model.ScreenState
import app.booking.model.TextFieldEntry
import app.ui.components.AppToolbar
import app.ui.components.FormInputErrorField
import app.ui.components.FormInputTextField
import app.theme.Dimensions
import app.theme.PassengerTheme
import customfields.CustomFieldsViewModel

@Composable
internal fun CustomFieldsScreen(viewModel: CustomFieldsViewModel) {
    // Observe state from ViewModel
    val isMandatory by viewModel.isMandatory.observeAsState(false)
    // Until each LiveData emits, the flags read false, the state is a default ScreenState and the
    // list is empty, so the first frame shows no rows.
    val isEnabled by viewModel.isEnabled.observeAsState(false)
    val isReadOnly by viewModel.isReadOnly.observeAsState(false)
    val state by viewModel.state.observeAsState(ScreenState())
    val fields by viewModel.fieldsState.observeAsState(emptyList())

    PassengerTheme.ProvideTheme(content = {
        // Display the fields inside the app theme.
        FieldsSection(isMandatory, isEnabled, isReadOnly, state, fields)
    })
}

/**
 * Draws one free-text field from the entry's content. The content's onDone callback is passed as
 * the actions listener, so finishing input reaches the view model through the callback set up when
 * the entry was built.
 */
@Composable
private fun TextFieldItem(
    modifier: Modifier = Modifier,
    item: TextFieldEntry,
    labelTextFieldState: TextFieldState,
    trailingTextFieldState: TextFieldState? = null
) {
    FormInputTextField(
        modifier = modifier,
        enabled = true,
        content = item.content,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions.Default,
        label = labelTextFieldState,
        trailing = trailingTextFieldState,
        actionsListener = item.content.onDone
    )
}

/**
 * Draws a choice field with the same keyboard setup as the text field, but passes no actions
 * listener, so only the content's own callbacks react to the user.
 */
@Composable
private fun ChoiceFieldItem(
    modifier: Modifier = Modifier,
    item: ChoiceFieldEntry,
    labelTextFieldState: TextFieldState,
    trailingTextFieldState: TextFieldState? = null
) {
    FormInputErrorField(
        modifier = modifier,
        enabled = true,
        content = item.content,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions.Default,
        label = labelTextFieldState,
        trailing = trailingTextFieldState
    )
}

/**
 * Passes the flags and screen state to the toolbar unchanged; the field list is drawn only as the
 * toolbar's content.
 */
@Composable
private fun FieldsSection(
    isMandatory: Boolean,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    state: ScreenState,
    items: List<FieldEntry>
) {
    // Display the toolbar
    AppToolbar.showToolbar(
        isMandatory = isMandatory,
        isEnabled = isEnabled,
        isReadOnly = isReadOnly,
        state = state,
        content = {
            FieldList(items)
        }
    )
}

/**
 * One TextFieldState is remembered per item by its position in the composition, so the states list
 * has the same length and order as the items.
 */
@Composable
private fun FieldList(items: List<FieldEntry>) {
    // Remember a TextFieldState for each item
    val textFieldStates = items.map { remember { TextFieldState() } }

    // LazyColumn to display the list of fields
    LazyColumn(
        modifier = Modifier
            .padding(
                start = Dimensions.spacingSmall,
                end = Dimensions.spacingSmall,
                bottom = Dimensions.spacingSmall
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXSmall)
    ) {
        // The index ties each row to its state in textFieldStates. The trailing state is the next
        // row's, and getOrNull gives null for the last row: with three items, row 2 gets states[2]
        // and no trailing state. Entries that are neither choice nor text draw nothing.
        itemsIndexed(items) { index, item ->
            when (item) {
                is ChoiceFieldEntry ->
                    ChoiceFieldItem(
                        item = item,
                        labelTextFieldState = textFieldStates[index],
                        trailingTextFieldState = textFieldStates.getOrNull(index + 1),
                    )

                is TextFieldEntry ->
                    TextFieldItem(
                        item = item,
                        labelTextFieldState = textFieldStates[index],
                        trailingTextFieldState = textFieldStates.getOrNull(index + 1)
                    )

                else -> {}
            }
        }
    }
}

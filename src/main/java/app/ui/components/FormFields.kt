package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.VisualTransformation
import app.model.ScreenState
import app.theme.AppDimens

/** A typed field of [contentField], with its hint and error; the next field takes the focus after it. */
@Composable
fun FormInputField(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    contentField: ContentField,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
) = Column(modifier) {
    OutlinedTextField(
        value = contentField.text.orEmpty(),
        onValueChange = { contentField.onValueChange(it, contentField.fieldData) },
        modifier = Modifier.focusRequester(focusRequester).focusProperties { next = nextFocusRequester },
        enabled = enabled,
        placeholder = contentField.hint?.let { { Text(it) } },
        isError = contentField.error != null,
    )
    contentField.error?.let { Text(it, color = MaterialTheme.colors.error) }
}

/** A picked field of [contentField]: its text (or hint), which a tap opens its choice from. */
@Composable
fun FormSelectField(modifier: Modifier = Modifier, enabled: Boolean, contentField: ContentField) =
    Text(
        contentField.text ?: contentField.hint.orEmpty(),
        modifier.clickable(enabled && contentField.onClick != null) { contentField.onClick?.invoke() }.padding(AppDimens.spacingMedium),
    )

/** A page's frame: the title bar of [screenState] over [content], which scrolls when [isScrollable]. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun PolyWalkScaffold(screenState: ScreenState, isScrollable: Boolean, canDrag: Boolean, isFullScreen: Boolean, content: @Composable () -> Unit) =
    AppToolbar(isFirst = false, isSecond = true, isThird = false, toolbar = screenState) {
        Column(if (isScrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) { content() }
    }

/** The keyboard's action of a form field: [onAction], then [onAction2], unless the caller gives its own. */
private fun formKeyboardActions(keyboardActions: KeyboardActions, onAction: (() -> Unit)?, onAction2: () -> Unit = {}) =
    if (keyboardActions !== KeyboardActions.Default) keyboardActions else KeyboardActions(onAny = { onAction?.invoke(); onAction2() })

/** A form's field shown in a tap target: [label] is its text, [description] its hint. */
@Composable
fun ValidatedTextField(label: String, description: String, onChange: (String) -> Unit, enabled: Boolean, isError: Boolean) =
    ValidatedTextField(value = label, label = description, onValueChange = onChange, isError = isError, enabled = enabled)

/** A form's typed field with suggestions: [label] is its text, [description] its hint. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun SuggestionField(
    label: String, description: String, onChange: (String) -> Unit, suggestions: List<String>, onAction: (() -> Unit)?,
    modifier: Modifier, enabled: Boolean, isError: Boolean, isFocusable: Boolean, focusRequester: FocusRequester,
    keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, onAction2: () -> Unit,
) = SuggestionField(
    value = label, hint = description, onValueChange = onChange, suggestions = suggestions, modifier = modifier, isError = isError,
    enabled = enabled, focusRequester = focusRequester, keyboardOptions = keyboardOptions,
    keyboardActions = formKeyboardActions(keyboardActions, onAction, onAction2),
)

/** A form's outlined field: [label] is its text, [description] its hint, [state] how the text shows. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun OutlinedValidatedField(
    label: String, description: String, onChange: (String) -> Unit, modifier: Modifier, onAction: (() -> Unit)?, enabled: Boolean,
    isError: Boolean, isFocusable: Boolean, focusRequester: FocusRequester, keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions, state: VisualTransformation,
) = OutlinedTextField(
    value = label, onValueChange = onChange, modifier = modifier, enabled = enabled, placeholder = { Text(description) }, isError = isError,
    visualTransformation = state, keyboardOptions = keyboardOptions, keyboardActions = formKeyboardActions(keyboardActions, onAction),
)

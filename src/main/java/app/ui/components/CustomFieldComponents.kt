package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.booking.customfields.TextFieldState
import app.theme.AppDimens
import com.belronex.taxis1010.R
import screenstate.ScreenState
import app.booking.model.ContentField as CustomFieldContent

/** The custom fields dialog's title bar over its rows. */
object AppToolbar {
    /**
     * The rows under the title bar of [state], whose Done is enabled while [isEnabled]; a loading
     * indicator stands in for them while [isReadOnly] (nothing to edit yet), and [isMandatory] says
     * that the fields marked with an asterisk are required.
     */
    @Composable
    fun showToolbar(isMandatory: Boolean, isEnabled: Boolean, isReadOnly: Boolean, state: ScreenState, content: @Composable () -> Unit) =
        AppToolbar(isLoading = isReadOnly, isSaveEnabled = isEnabled, isSubmitting = false, screenState = state) {
            Column {
                if (isMandatory) Text(stringResource(R.string.custom_fields_required_hint), Modifier.padding(AppDimens.screenPadding))
                content()
            }
        }
}

/** A custom field typed in: its value, its prompt as the hint, its suggestions; Next moves to [trailing]'s row. */
@Composable
fun FormInputTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    content: CustomFieldContent,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    label: TextFieldState,
    trailing: TextFieldState?,
    actionsListener: () -> Unit,
) = FormInputTextField(
    modifier = modifier,
    enabled = enabled,
    content = ContentField(
        title = content.value.orEmpty(), hint = content.prompt, onValueChange = content.onChange, suggestions = content.options,
        onAction = { content.onAction(content.value.orEmpty()) },
    ),
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    focusRequester = label.focusRequester,
    parentRequester = trailing?.focusRequester,
    onAction = actionsListener,
)

/** A custom field picked among its options: a tap on it picks. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun FormInputErrorField(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    content: CustomFieldContent,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    label: TextFieldState,
    trailing: TextFieldState?,
) = FormInputWithSuggestion(
    modifier = modifier,
    enabled = enabled,
    content = ContentField(title = content.value ?: content.prompt, hint = content.prompt, onClick = content.onClickClear),
)

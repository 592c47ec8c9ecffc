/*
 * Renders the name-editing form. The public composable observes the view model's LiveData and
 * reads its Compose state, then passes plain values to a private composable that lays out two text
 * fields and a save button inside AppToolbar. Focus requesters link the first field to the second.
 * The keyboard Done action on the second field runs the same save handler as the button, but only
 * while the button model is enabled. That handler hides the soft keyboard before calling the view
 * model's click callback.
 */
package app.renvonix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.AppToolbar
import app.ui.components.FormInputErrorField
import app.ui.components.PrimaryButtonContent
import app.uimodel.ActionButtonModel
import app.uimodel.ContentField
import app.uimodel.ScreenState

@Composable
internal fun RenvoNixScreen(viewModel: RenvoNixViewModel) {
    val isEnabled by viewModel.isEnabled.observeAsState(false)
    val isLoading by viewModel.isLoading.observeAsState(false)
    val topBarState by viewModel.topBarState.observeAsState(ScreenState())
    // Until saveButtonState delivers a value, the screen shows a placeholder with empty text and a
    // no-op click. The view model assigns a real value in its init block.
    val saveButtonState by viewModel.saveButtonState.observeAsState(
        ActionButtonModel(
            text = "",
            onClick = {},
        )
    )
    PassengerTheme {
        // The field states are read straight from Compose MutableState during composition, so text
        // changes made by setFirstName and setLastName trigger recomposition without any LiveData
        // observation.
        RenvoNixContent(
            isEnabled = isEnabled,
            isLoading = isLoading,
            topBarState = topBarState,
            firstNameState = viewModel.firstNameState.value,
            lastNameState = viewModel.lastNameState.value,
            saveButtonState = saveButtonState,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun RenvoNixContent(
    isEnabled: Boolean,
    isLoading: Boolean,
    topBarState: ScreenState,
    firstNameState: ContentField,
    lastNameState: ContentField,
    saveButtonState: ActionButtonModel,
) {
    // Each FocusRequester is remembered so it keeps its identity across recompositions. The first
    // two attach to the name fields and the third to the save button.
    val firstInputKeyboardType = remember { FocusRequester() }
    val secondInputKeyboardType = remember { FocusRequester() }
    val saveButtonFocusTarget = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The button and the keyboard Done action share this handler. It hides the keyboard first,
    // which does nothing when no keyboard controller is available, and then runs the view model's
    // onClick.
    val onSaveAction = {
        keyboardController?.hide()
        saveButtonState.onClick()
    }

    // isEnabled from the view model is passed as the toolbar's isVisible argument, and isLoading
    // is passed through unchanged.
    AppToolbar(
        isVisible = isEnabled,
        isLoading = isLoading,
        topBarState = topBarState
    ) {
        FormInputErrorField(
            modifier = Modifier
                .padding(horizontal = AppDimens.horizontalPadding)
                .focusRequester(firstInputKeyboardType)
                .focusProperties {
                    // Focus leaving the first field goes to the last-name field's requester, which
                    // pairs with the Next IME action set below.
                    exit = { secondInputKeyboardType }
                },
            true,
            textFieldState = firstNameState,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Text
            ),
            focusRequester = firstInputKeyboardType
        )

        Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))

        FormInputErrorField(
            modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding),
            true,
            textFieldState = lastNameState,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Text
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (saveButtonState.isEnabled) {
                    // Done on the last field saves only when the model says saving is enabled;
                    // otherwise the key press does nothing.
                    onSaveAction()
                }
            }),
            focusRequester = secondInputKeyboardType
        )

        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

        // The button gets a copy of the model whose onClick is swapped for onSaveAction, so
        // tapping it also hides the keyboard, just like the Done action.
        PrimaryButtonContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.horizontalPadding)
                .focusTarget()
                .focusRequester(saveButtonFocusTarget),
            actionButtonModel = saveButtonState.copy(
                onClick = onSaveAction
            )
        )
    }
}

/*
 * Shows a modal dialog for entering a custom tip: a title, a number-keyboard text field led by the
 * currency code, and a save button. The outer composable reads the currency code from its view
 * model's state and passes it on to the content composable, along with the caller's value and
 * callbacks. The content keeps its own copy of the text and updates it on every keystroke. It
 * hands the text to setValue only when Done is pressed on the keyboard or Save is tapped.
 * Dismissing the dialog calls setShowDialog(false).
 */
package app.tipping.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.PassengerAppDimens
import app.theme.PassengerAppTheme
import app.ui.buttons.ActionButton
import app.ui.model.ActionButtonModel
import com.belronex.passengerapp.presentation.screens.tipPostTrip.components.customtiminputdialogviewmodel.CustomTipInputDialogViewModel
import com.belronex.taxis1010.R
import kotlinx.coroutines.delay

/**
 * Only wires in the view model; the dialog itself is built by CustomTipInputDialogContent, which
 * takes currencyCode directly.
 */
@Composable
fun CustomTipInputDialog(
    value: String,
    setShowDialog: (Boolean) -> Unit,
    setValue: (String) -> Unit,
) {
    val viewModel: CustomTipInputDialogViewModel = viewModel()
    // Reading .value here subscribes to uiState, so each new ScreenState recomposes the dialog
    // with the latest currency code.
    val screenState: ScreenState = viewModel.uiState.collectAsState().value

    CustomTipInputDialogContent(
        value = value,
        setShowDialog = setShowDialog,
        setValue = setValue,
        currencyCode = screenState.currencyCode,
    )
}

/**
 * Draws the dialog from plain parameters, with no view model.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CustomTipInputDialogContent(
    value: String,
    setShowDialog: (Boolean) -> Unit,
    setValue: (String) -> Unit,
    currencyCode: String,
) {
    // The value is captured only on first composition, so a later change to the value parameter
    // does not reset the field. Edits stay local until Save or Done passes them to setValue.
    val valueState = remember { mutableStateOf(value) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Only a dismiss request calls setShowDialog. Save and Done call setValue alone, so closing
    // the dialog after saving is up to the caller.
    Dialog(
        onDismissRequest = { setShowDialog(false) },
    ) {
        Box(
            modifier = Modifier
                .clip(PassengerAppTheme.shapes.dialog)
                .background(PassengerAppTheme.colors.surface)
                .padding(PassengerAppDimens.spacing),
        ) {
            Column {
                Text(
                    text = stringResource(R.string.elnoVia_screen_custom_tip_title),
                    color = PassengerAppTheme.colors.onSurface,
                    style = PassengerAppTheme.typography.title,
                )

                Spacer(
                    modifier = Modifier.height(PassengerAppDimens.spacing),
                )

                OutlinedTextField(
                    value = valueState.value,
                    onValueChange = remember(valueState) { TextUpdateLambda(valueState) },
                    modifier = Modifier.focusRequester(focusRequester),
                    textStyle = PassengerAppTheme.typography.input.copy(
                        color = PassengerAppTheme.colors.onSurface,
                    ),
                    placeholder = CustomTipInputDialogSingletons.tipFieldLambda,
                    leadingIcon = {
                        Text(text = currencyCode)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = remember(setValue, valueState) { SubmitTextLambda(valueState, setValue) },
                    ),
                )

                Spacer(
                    modifier = Modifier.height(PassengerAppDimens.spacing),
                )

                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    model = ActionButtonModel(
                        text = stringResource(R.string.generic_save),
                        onClick = remember(setValue, valueState) { SaveButtonLambda(valueState, setValue) },
                    ),
                )
            }
        }
        // Inside the dialog's own composition, where the input it focuses is composed.
        // Focus the input and bring up the keyboard once the dialog is shown
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            // The keyboard is requested a moment after focus, not in the same step.
            delay(100L)
            // When no keyboard controller is available the call is skipped, and only focus is
            // requested.
            keyboardController?.show()
        }
    }
}

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.model.ScreenState
import components.LoadingIndicator
import paymentmethodlist.TripViewStateData

/** A form screen: the title bar, a spinner while any part of it loads, then [content]. */
@Composable
fun AppToolbarScreen(
    modifier: Modifier = Modifier,
    showHeader: Boolean,
    showFooter: Boolean,
    showBody: Boolean,
    screenStateInterface: ScreenState,
    content: @Composable () -> Unit,
) = Column(modifier) {
    Toolbar(screenStateInterface, elevation = 0.dp)
    if (showHeader || showBody || showFooter) LoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
    content()
}

/** An outlined text input of [model], labelled with its hint. */
@Composable
fun ToolbarFormInputField(modifier: Modifier = Modifier, isFormInputFieldEnable: Boolean, model: ContentField) =
    ToolbarFocusableFormInputField(modifier, isFormInputFieldEnable, model, KeyboardOptions.Default, FocusRequester(), null)

/** An outlined text input of [model]; the keyboard's next action moves the focus to [nextFocusRequester]. */
@Composable
fun ToolbarFocusableFormInputField(
    modifier: Modifier = Modifier,
    isFormInputFieldEnable: Boolean,
    model: ContentField,
    keyboardOptions: KeyboardOptions,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester?,
) = OutlinedTextField(
    value = model.text.orEmpty(),
    onValueChange = { model.onValueChange(it, model.fieldData) },
    modifier = modifier.focusRequester(focusRequester).onFocusChanged { model.onFocusChanged(it.isFocused, model.fieldData) },
    enabled = isFormInputFieldEnable,
    label = model.hint?.let { { Text(it) } },
    keyboardOptions = keyboardOptions,
    keyboardActions = KeyboardActions(onNext = { nextFocusRequester?.requestFocus() }),
)

/** A text button of [model] in [style]. */
@Composable
fun AppButton(modifier: Modifier = Modifier, model: ActionButtonModel, style: TextStyle) =
    TextButton(onClick = model.action, modifier = modifier, enabled = model.isEnabled) { Text(model.text, style = style) }

/** The form's main button of [model], disabled while it is busy. */
@Composable
fun ToolbarNonStandardButton(modifier: Modifier = Modifier, model: ActionButtonModel) =
    Button(onClick = model.action, modifier = modifier, enabled = model.isEnabled && !model.promptLoadingAnimation) { Text(model.text) }

/** The payment method of the trip, with its line under it; a tap calls its click. */
@Composable
fun TripCurrentPaymentMethodSection(modifier: Modifier = Modifier, model: TripViewStateData) =
    Column(modifier.clickable(onClick = model.onClick)) {
        Text(model.viewData.title.orEmpty())
        model.viewData.subtitle?.let { Text(it) }
    }

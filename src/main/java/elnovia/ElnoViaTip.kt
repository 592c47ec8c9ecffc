/*
 * Shows a custom-tip entry screen with a clear icon and title, a bordered numeric input, and a
 * primary action button beneath it. TipScreen reads the button model from a LiveData and the input
 * value from a Compose state on TipOption. It passes text edits to TipInputValueChanged and clear
 * taps to TipInputClearAction. TipInputField keeps no text of its own: each edit sends only the
 * new text upward, and the field shows whatever value the caller passes back. When the field first
 * appears, the input takes focus and the keyboard opens.
 */
package elnovia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import bc.withBorder
import app.ui.components.PrimaryActionButton
import com.belronex.taxis1010.R
import app.theme.AppDimens
import app.theme.PassengerTheme
import ir.ActionButtonModel
import app.details.showTitle
import sa.AppTheme

@Composable
fun TipScreen(viewModel: TipOption) {
    // Until the LiveData has a value, the button has empty text, a null second argument and both
    // flags false, and clicking it runs NoOpAction, which does nothing.
    val buttonModel by viewModel.buttonModelFlow.observeAsState(ActionButtonModel("", null, false, false, NoOpAction))
    // Reading this delegated State makes TipScreen recompose whenever the view model replaces the
    // tip text value.
    val tipPostTripViewModelState by viewModel.tipPostTripViewModelState

    PassengerTheme.ProvideTheme {
        TipInputField(
            model = buttonModel,
            value = tipPostTripViewModelState,
            onValueChange = TipInputValueChanged(viewModel),
            onClear = TipInputClearAction(viewModel)
        )
    }
}

@Composable
fun TipInputField(
    model: ActionButtonModel,
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit
) {
    // It is remembered so the same requester survives recomposition, because the LaunchedEffect at
    // the end focuses through it.
    val focusRequesterCustomTipInput = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val clearIconPadding = AppDimens.clearIconMargin
    val horizontalPadding = AppDimens.screenHorizontalMargin
    val innerPadding = AppDimens.tipInputSpacing

    // imePadding pads the column by the soft keyboard's insets, so the input and button are lifted
    // above the keyboard while it is open.
    Column(modifier = Modifier.imePadding()) {
        Box {
            // The icon is aligned to the Box's top-end corner over the title. It has no content
            // description, but Role.Button marks it as a button for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = clearIconPadding, end = clearIconPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = AppDimens.clearIconRippleRadius),
                        role = Role.Button,
                        onClick = onClear
                    ),
                tint = AppTheme.colors.iconTint
            )
            showTitle(
                modifier = Modifier.padding(horizontalPadding, horizontalPadding, horizontalPadding, innerPadding),
                text = stringResource(R.string.elnoVia_screen_custom_tip_title)
            )
        }

        // The row is at least tipInputMinHeight tall and is framed by withBorder with width 1 in
        // the input colour and shape; the label and field are centred vertically inside it.
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .defaultMinSize(minHeight = AppDimens.tipInputMinHeight)
                .withBorder(1, AppTheme.colors.inputBorder, AppTheme.shapes.input)
        ) {
            Text(
                text = stringResource(R.string.elnoVia_screen_custom_tip_input),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = innerPadding),
                color = AppTheme.colors.labelText,
                style = AppTheme.typography.headingStyle
            )
            BasicTextField(
                value = value,
                onValueChange = { onValueChange(it.text) },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(end = innerPadding)
                    .focusRequester(focusRequesterCustomTipInput),
                textStyle = AppTheme.typography.inputStyle.copy(color = AppTheme.colors.inputText),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (model.isEnabled) ImeAction.Done else ImeAction.None
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    model.onClick()
                }),
                cursorBrush = SolidColor(AppTheme.brandColors.cursor)
            )
        }

        // The button receives the same model whose onClick the keyboard's Done calls, so both
        // paths run the same action.
        PrimaryActionButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontalPadding, innerPadding, horizontalPadding, AppDimens.buttonBottomMargin),
            model
        )
    }

    // Focus the tip input and open the keyboard when the screen is shown
    LaunchedEffect(true) {
        // The key never changes, so this runs once when the field enters composition and not again
        // on recomposition. The requester is attached to the input by its focusRequester modifier.
        focusRequesterCustomTipInput.requestFocus()
        keyboardController?.show()
    }
}

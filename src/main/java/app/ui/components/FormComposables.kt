/*
 * Draws form inputs from models: a read-only field inside a transparent button, and the general
 * single-line text field that it reuses. showButton observes a LiveData action and, while the
 * action is non-null, shows a disabled field with the action's title inside a button that runs the
 * action's click handler. showInputField takes its text from the model's text state and reports
 * edits and focus gains through the model's optional callbacks. It can also take focus once when
 * it first composes.
 */
package app.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.belronex.taxis1010.R
import designsystem.DesignTheme
import models.InputFieldModel
import models.RequiredUserValidationAction
import theme.AppTypography
import theme.Dimens
import theme.LocalAppColors

@Composable
@SuppressLint("UnrememberedMutableState")
fun showButton(model: LiveData<RequiredUserValidationAction>) {
    // observeAsState starts from the LiveData's current value, so this is null until a value is
    // posted, and then nothing is drawn.
    val action by model.observeAsState()

    action?.let {
        Button(
            onClick = action?.onClick ?: {},
            shape = RoundedCornerShape(Dimens.cornerSmall),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            contentPadding = PaddingValues(0.dp),
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.padding_default), end = dimensionResource(R.dimen.padding_default)),
        ) {
            // A fresh model is built on each recomposition from the current title, with an absent
            // title shown as empty text; disabling it keeps the field from being edited.
            showInputField(InputFieldModel(
                mutableStateOf(TextFieldValue(action?.title.orEmpty())),
                isEnabled = false
            ))
        }
    }
}

@Composable
fun showInputField(
    model: InputFieldModel,
    modifier: Modifier = Modifier,
) {
    // focusValue is captured only on first composition, so later changes to it are ignored, and
    // this stored value is what onFocused receives.
    val textFieldValueState = remember { mutableStateOf(model.focusValue) }
    // One requester per call site, used by the focus modifier, the clear action and the initial
    // focus request.
    val focusRequester = remember { FocusRequester() }
    // Reading the state here subscribes this composable, so a new value set on the model redraws
    // the field.
    val textFieldValue = model.textState.value
    TextField(
        value = textFieldValue,
        onValueChange = { model.onValueChange?.invoke(it) },
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, DesignTheme.colors.outline, DesignTheme.shapes.small)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Only gaining focus is reported; losing focus calls nothing.
                if (it.isFocused) {
                    model.onFocused?.invoke(textFieldValueState.value)
                }
            },
        enabled = model.isEnabled,
        textStyle = AppTypography.secondary.body,
        placeholder = model.placeholder?.let {
            {
                // Shown only when the model has a placeholder; long text is cut to one line ending
                // in an ellipsis.
                Text(
                    it,
                    color = LocalAppColors.current.placeholder,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.primary.body,
                )
            }
        },
        // the clear button only shows for a non-empty, enabled field that has a clear action
        trailingIcon = if (model.textState.value.text.isNotEmpty() && model.onClear != null && model.isEnabled) {
            {
                IconButton(
                    onClick = ClearAction(focusRequester, model),
                    content = ClearIconHolder.clearIconContent,
                )
            }
        } else null,
        singleLine = true,
        shape = DesignTheme.shapes.small,
        colors = TextFieldDefaults.textFieldColors(
            textColor = DesignTheme.colors.onSurface,
            disabledTextColor = DesignTheme.colors.onSurface,
            backgroundColor = DesignTheme.colors.surface,
            cursorColor = DesignTheme.brandColors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )

    // The effect exists only while both flags are true. Because it is keyed on Unit, it requests
    // focus once on entering composition and again only if the condition turns false and then
    // true. Effects run after the composition is applied, so the requester is already attached to
    // the field.
    if (model.requestFocus && model.isEnabled) {
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            // There is nothing to undo when the effect leaves composition.
            onDispose {}
        }
    }
}

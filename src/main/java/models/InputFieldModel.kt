package models

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A single-line input driven by [textState]: edits go to [onValueChange], gaining focus reports
 * [focusValue] to [onFocused], and [onClear] backs the clear button.
 */
class InputFieldModel(
    val textState: MutableState<TextFieldValue>,
    val focusValue: TextFieldValue = TextFieldValue(),
    val placeholder: String? = null,
    val isEnabled: Boolean = true,
    val requestFocus: Boolean = false,
    val onValueChange: ((TextFieldValue) -> Unit)? = null,
    val onFocused: ((TextFieldValue) -> Unit)? = null,
    val onClear: (() -> Unit)? = null,
)

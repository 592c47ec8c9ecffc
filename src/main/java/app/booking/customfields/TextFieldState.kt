package app.booking.customfields

import androidx.compose.ui.focus.FocusRequester

/** The focus of a custom field's row, which the row before it hands the keyboard's Next to. */
class TextFieldState(val focusRequester: FocusRequester = FocusRequester())

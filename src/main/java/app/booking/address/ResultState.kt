package app.booking.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/** The address search's field: its label, the text typed, and what typing and clearing do. */
data class ResultState(
    val hint: String = "",
    val text: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    val onTextChanged: (TextFieldValue) -> Unit = {},
    val onCleared: () -> Unit = {},
)

/** The address search's title bar. */
typealias ScreenState = screenstate.ScreenState

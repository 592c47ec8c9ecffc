/*
 * Forwards each new text to onChange along with state.value, read at call time.
 */
package app.ui.components

import booking.InputState

class TextChangeHandler(
    val onChange: (String, Any?) -> Unit,
    val state: InputState
) : (String) -> Unit {
    override fun invoke(newText: String) {
        onChange(newText, state.value)
    }
}

/*
 * Save button click handler that passes the dialog's current text to the given callback.
 */
package app.tipping.input

import androidx.compose.runtime.MutableState

class SaveButtonLambda(val valueState: MutableState<String>, val onValueChange: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        val newValue = this.valueState.value
        this.onValueChange(newValue)
    }
}

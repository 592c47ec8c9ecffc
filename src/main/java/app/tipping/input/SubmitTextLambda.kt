/*
 * Keyboard Done handler that gives the field's current text to the callback, as the save button
 * does. The action scope is ignored.
 */
package app.tipping.input

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class SubmitTextLambda(val valueState: MutableState<String>, val onValueChange: (String) -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val newValue = this.valueState.value
        this.onValueChange(newValue)
    }
}

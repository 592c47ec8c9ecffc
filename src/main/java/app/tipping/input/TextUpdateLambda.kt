/*
 * Field change handler that writes each new text into the shared state, unchanged.
 */
package app.tipping.input

import androidx.compose.runtime.MutableState

class TextUpdateLambda(val valueState: MutableState<String>): (String) -> Unit {
    override fun invoke(newValue: String) {
        valueState.value = newValue
    }
}

/*
 * A focus listener that reports the field to its model, under the model's own key, whenever the
 * field gains focus.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusState
import model.InputFieldModel

class FocusChangeHandler(private val viewModel: InputFieldModel) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {

        // Losing focus reports nothing.
        if (state.isFocused) {

            viewModel.onFocusChange(true, viewModel.key)
        }
    }
}

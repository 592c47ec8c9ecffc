/*
 * Forwards only focus gains to the ContentField, together with its fieldData; a loss of focus is
 * ignored.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusState
import ir.ContentField

internal class FocusChangedLambda(
    private val viewModel: ContentField
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            viewModel.onFocusChanged(
                true,
                viewModel.fieldData
            )
        }
    }
}

/*
 * Click handler that moves focus back to the field, then runs the model's clear callback if it has
 * one.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusRequester
import models.InputFieldModel

class ClearAction(val focusManager: FocusRequester, val model: InputFieldModel) : () -> Unit {
    override fun invoke() {
        focusManager.requestFocus()
        model.onClear?.invoke()
    }
}

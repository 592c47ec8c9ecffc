/*
 * Toolbar save handler: hides the soft keyboard when a controller exists, then passes the name
 * state's current value to onSave.
 */
package app.favourite.confirm

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class SaveFavouriteAction(val keyboardController: SoftwareKeyboardController?, val onSave: (String) -> Unit, val name: MutableState<String>) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onSave(name.value)
    }
}

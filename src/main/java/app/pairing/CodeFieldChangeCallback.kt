package app.pairing

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

/**
 * A keyboard action callback that passes the current code to the given callback.
 *
 * @property codeState The code state.
 * @property onChange The callback to invoke with the current code.
 */
internal class CodeFieldChangeCallback(
    val codeState: MutableState<String>,
    val onChange: (String) -> Unit,
) : (KeyboardActionScope) -> Unit {

    /**
     * Callback to invoke when the keyboard action is triggered.
     *
     * @param scope The keyboard action scope.
     */
    override fun invoke(scope: KeyboardActionScope) {
        // The field's own value is read here because the Done action gives no text; an empty field
        // submits "".
        val code = this.codeState.value
        onChange(code)
    }
}

package app.pairing

import androidx.compose.runtime.MutableState

// Passes the current code to onConfirm.
class CodeConfirmAction(
    val codeState: MutableState<String>,
    val onConfirm: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Reads codeState when invoked, so the latest stored code is passed.
        val code = codeState.value
        onConfirm(code)
    }
}

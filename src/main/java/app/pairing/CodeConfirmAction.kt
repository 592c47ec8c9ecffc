package app.pairing

import r0.k1_2

// Passes the current code to onConfirm.
class CodeConfirmAction(
    val codeState: k1_2<String>,
    val onConfirm: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Reads codeState when invoked, so the latest stored code is passed.
        val code = codeState.value
        onConfirm(code)
    }
}

package app.pairing

import r0.k1_2

// Forwards the new code, then stores it in the code state.
class CodeChangedLambda(
    val codeState: k1_2<String>,
    val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The callback sees the new value before codeState holds it.
        onValueChange(value)
        codeState.value = value
    }
}

package app.pairing

import androidx.compose.runtime.MutableState

// Forwards the new code, then stores it in the code state.
class CodeChangedLambda(
    val codeState: MutableState<String>,
    val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The callback sees the new value before codeState holds it.
        onValueChange(value)
        codeState.value = value
    }
}

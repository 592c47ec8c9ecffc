package app.pairing

import androidx.compose.ui.Modifier
import codeinput.CodeInputStatus
import r0.k_2

// Runs PairPayContent again with the same arguments when its scope is recomposed.
class PairingCodeInput(
    val modifier: Modifier,
    val code: String,
    val label: String,
    val hint: String,
    val status: CodeInputStatus,
    val enabled: Boolean,
    val onValueChange: (String) -> Unit,
    val onSubmit: (String) -> Unit,
    val flags: Int,
    val defaults: Int,
) : Function2<k_2, Int, Unit> {
    /**
     * Bit 0 is always set on the flags; defaults is passed on unchanged and the incoming changed
     * value is ignored.
     */
    override fun invoke(composer: k_2, changed: Int) {
        PairPayContent(
            modifier, code, label, hint, status, enabled,
            onValueChange, onSubmit,
            composer, a30.t_2.H0(flags or 1), defaults
        )
    }
}

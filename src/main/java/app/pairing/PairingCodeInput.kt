/*
 * Rebuilds the pairing code input by calling PairPayContent with arguments captured in the
 * constructor, so a recomposition redraws it with the same values.
 */
package app.pairing

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags
import codeinput.CodeInputStatus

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
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is not used; the stored flags with bit 0 set go through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PairPayContent(
            modifier, code, label, hint, status, enabled,
            onValueChange, onSubmit,
            composer, updateChangedFlags(flags or 1), defaults
        )
    }
}

package app.success

import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags

// Runs SuccessMessage again with the same text when its scope is recomposed.
class SuccessMessageLambda(val text: String, val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is always set on the flags passed back in; the incoming changed value is not used.
        SuccessMessage(text, composer, updateChangedFlags(flags or 1))
    }
}

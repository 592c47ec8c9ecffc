package app.success

import r0.k_2

// Runs SuccessMessage again with the same text when its scope is recomposed.
class SuccessMessageLambda(val text: String, val flags: Int) : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        // Bit 0 is always set on the flags passed back in; the incoming changed value is not used.
        SuccessMessage(a30.t_2.H0(flags or 1), composer, text)
    }
}

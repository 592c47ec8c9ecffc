package app.actions

import app.prebooking.ui.ViaSetCoroutine
import b00.Function0
import c00.FunctionReferenceImpl
import via.ViaViewModel

/**
 * Bound reference to ViaViewModel.onViaSet, taking no arguments.
 */
class OnViaSetRef(viewModel: ViaViewModel) :
    FunctionReferenceImpl(0, viewModel, ViaViewModel::class.java, "onViaSet", "onViaSet()V"),
    Function0 {

    override fun invoke() {
        // Starts ViaSetCoroutine and returns at once without waiting for it to finish.
        with(receiver as ViaViewModel) {
            c10.b_2.G(
                androidx.activity.e0_2.t(this),
                v20.p0_2.c,
                null,
                ViaSetCoroutine(this, null),
                2
            )
        }
    }
}

package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import via.ViaViewModel

/**
 * Bound reference to ViaViewModel.onViaSet, taking no arguments.
 */
class OnViaSetRef(viewModel: ViaViewModel) :
    FunctionReferenceImpl(0, viewModel, ViaViewModel::class.java, "onViaSet", "onViaSet()V", 0),
    Function0<Any?> {

    // onViaSet starts its load in the view model's scope and returns at once without waiting for
    // it to finish.
    override fun invoke(): Any? = (receiver as ViaViewModel).onViaSet()
}

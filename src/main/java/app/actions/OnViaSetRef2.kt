/*
 * Calls onViaSet on the bound FlightInfoViewModel, read back from the base class receiver,
 * whenever invoked.
 */
package app.actions

import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnViaSetRef2(viewModel: FlightInfoViewModel) :
    FunctionReferenceImpl(0, viewModel, FlightInfoViewModel::class.java, "onViaSet", "onViaSet()V", 0),
    () -> Any? {
    override fun invoke() = (receiver as FlightInfoViewModel).onViaSet()
}

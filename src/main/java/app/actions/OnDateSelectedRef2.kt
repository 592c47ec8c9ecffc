/*
 * Zero-argument callback bound to one FlightInfoViewModel that reports a date selection without
 * passing a date.
 */
package app.actions

import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * @see FlightInfoViewModel.onDateSelected
 */
class OnDateSelectedRef2(
    viewModel: FlightInfoViewModel,
) : FunctionReferenceImpl(
    0,
    viewModel,
    FlightInfoViewModel::class.java,
    "onDateSelected",
    "onDateSelected()V",
    0,
), () -> Any? {
    /**
     * Returns Unit.
     */
    override fun invoke() {
        (receiver as FlightInfoViewModel).onDateSelected()
    }
}

/*
 * Zero-argument callback bound to one FlightInfoViewModel that signals its flight info has
 * changed.
 */
package app.actions

import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * @see FlightInfoViewModel.onFlightInfoUpdated
 */
class OnFlightInfoUpdatedRef(
    viewModel: FlightInfoViewModel,
) : FunctionReferenceImpl(
    0,
    viewModel,
    FlightInfoViewModel::class.java,
    "onFlightInfoUpdated",
    "onFlightInfoUpdated()V",
    0,
), () -> Any? {
    /**
     * Calls the view model it was built with and returns Unit.
     */
    override fun invoke() {
        (receiver as FlightInfoViewModel).onFlightInfoUpdated()
    }
}

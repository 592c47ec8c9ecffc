/*
 * Binds onDestinationAddressSet on a FlightInfoViewModel as a no-argument function.
 */
package app.actions

import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnDestinationAddressSetRef(viewModel: Any?) :
    FunctionReferenceImpl(0, viewModel, FlightInfoViewModel::class.java, "onDestinationAddressSet", "onDestinationAddressSet()V", 0),
    () -> Any? {
    /**
     * The constructor takes Any?, so the type is checked only here. A receiver that is not a
     * FlightInfoViewModel throws.
     */
    override fun invoke() = (receiver as FlightInfoViewModel).onDestinationAddressSet()
}

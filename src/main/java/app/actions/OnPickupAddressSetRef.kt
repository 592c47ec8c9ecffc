/*
 * Binds onPickupAddressSet on a FlightInfoViewModel as a no-argument function.
 */
package app.actions

import app.prebooking.ui.FlightInfoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnPickupAddressSetRef(viewModel: Any?) :
    FunctionReferenceImpl(0, viewModel, FlightInfoViewModel::class.java, "onPickupAddressSet", "onPickupAddressSet()V", 0),
    () -> Any? {
    /**
     * The receiver arrives as Any?, so a wrong type is caught only by this cast, and only when the
     * function is invoked.
     */
    override fun invoke() = (receiver as FlightInfoViewModel).onPickupAddressSet()
}

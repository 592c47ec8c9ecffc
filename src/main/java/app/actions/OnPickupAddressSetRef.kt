package app.actions

import app.prebooking.ui.FlightInfoViewModel
import app.prebooking.ui.PickupAddressSetCoroutine
import b00.Function0
import c00.FunctionReferenceImpl

/**
 * Bound reference to onPickupAddressSet on a FlightInfoViewModel; the receiver is typed Any? and
 * only cast when invoked.
 */
class OnPickupAddressSetRef(viewModel: Any?) :
    FunctionReferenceImpl(0, viewModel, FlightInfoViewModel::class.java, "onPickupAddressSet", "onPickupAddressSet()V"),
    Function0 {

    override fun invoke() {
        // Starts PickupAddressSetCoroutine and returns without waiting; a wrong receiver type
        // throws here.
        with(receiver as FlightInfoViewModel) {
            c10.b_2.G(
                androidx.activity.e0_2.t(this),
                v20.p0_2.c,
                null,
                PickupAddressSetCoroutine(this, null),
                2
            )
        }
    }
}

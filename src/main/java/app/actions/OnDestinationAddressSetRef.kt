package app.actions

import app.prebooking.ui.DestinationAddressSetCoroutine
import app.prebooking.ui.FlightInfoViewModel
import b00.Function0
import c00.FunctionReferenceImpl

/**
 * Bound reference to onDestinationAddressSet on a FlightInfoViewModel; the receiver is typed Any?
 * and only cast when invoked.
 */
class OnDestinationAddressSetRef(viewModel: Any?) :
    FunctionReferenceImpl(0, viewModel, FlightInfoViewModel::class.java, "onDestinationAddressSet", "onDestinationAddressSet()V"),
    Function0 {

    override fun invoke() {
        // A receiver that is not a FlightInfoViewModel fails here with ClassCastException.
        with(receiver as FlightInfoViewModel) {
            c10.b_2.G(
                androidx.activity.e0_2.t(this),
                v20.p0_2.c,
                null,
                DestinationAddressSetCoroutine(this, null),
                2
            )
        }
    }
}

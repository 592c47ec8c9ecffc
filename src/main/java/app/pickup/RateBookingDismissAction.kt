/*
 * Rating dismiss callback that runs the dismiss continuation on an IO coroutine. It clears the
 * message LiveData when the job ends, however it ends.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import bookings.Booking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RateBookingDismissAction(
    private val viewModel: PickupViewModel,
    private val booking: Booking,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            onRateBookingDismissContinuation(viewModel, booking)
        }.invokeOnCompletion(PickupErrorHandler(viewModel))
    }
}

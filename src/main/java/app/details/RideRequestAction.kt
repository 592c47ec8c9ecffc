/*
 * Records the tap, then calls onRideAction with the stored id and the booking's detail ride id.
 * That id is empty when details or rideId is null.
 */
package app.details

import booking.Booking
import com.belronex.passengerapp.presentation.base.launchTrackEvent
import events.RideActionTappedEvent

class RideRequestAction(private val viewModel: DriverDetailsViewModel, private val rideId: String, private val ride: Booking): () -> Unit {

    override fun invoke() {
        val newRideId = ride.details?.rideId ?: ""
        launchTrackEvent(viewModel,viewModel.analytics,RideActionTappedEvent)
        viewModel.onRideAction(rideId,newRideId)
    }
}

package app.booking4

import app.event.Event
import app.location.LocationEvent

class FetchErrorHandler(private val viewModel: BookingViewModel) : (Throwable?) -> Unit {
    /**
     * A null cause means the job completed normally, so only a failure resets the location state.
     */
    override fun invoke(p1: Throwable?) {
        if (p1 != null) {
            viewModel.bookingStatus.postValue(Event(LocationEvent.Reset))
        }
    }
}

package app.booking4

import app.event.Event
import app.map.model.MapMarkerModel
import location.LocationEvent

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

/** Out of coverage: the pickup has no ETA, and its marker shows the address text as on a location error. */
class FetchErrorHandlerState(private val viewModel: BookingViewModel) : (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(prev: MapMarkerModel): MapMarkerModel {
        viewModel.pendingSnapIndex = null
        return LocationErrorStateReducer(prev)
    }
}

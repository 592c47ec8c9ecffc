package app.booking4

import app.marker.MarkerType
import booking.Booking
import kotlinx.coroutines.flow.MutableSharedFlow
import ln.DataResult

/** Taps on the booking's markers, kind by kind, for whoever follows [clicks]. */
class MarkerClicks {
    val clicks = MutableSharedFlow<MarkerType>(extraBufferCapacity = 1)

    suspend fun onClick(type: MarkerType) = clicks.emit(type)
}

/** A booking under way, as the backend answers the session's bookings in progress. */
typealias SessionEventResponse = Booking

/** Reads the session's bookings under way as a result. */
fun interface BookingsInProgressSource {
    suspend fun fetch(query: Any?): DataResult<List<SessionEventResponse>>
}

package flight

import app.result.ActionResult
import passenger.placebooking.BookingFlight

/** Starts following a prebooking's flight: the booking placed holds [BookingFlight] from then on. */
interface FlightTrackerStarter {
    suspend fun startTracking(flight: BookingFlight): ActionResult
}

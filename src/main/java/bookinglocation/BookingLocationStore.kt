package bookinglocation

import app.prebooking.ui.PrebookingDetails

/** The prebooking that the confirmation shows: its trip, pickup time and the vehicle booked. */
interface BookingLocationStore : PrebookingDetails {
    suspend fun getVehicleName(): String?
}

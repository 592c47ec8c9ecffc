package bookingsave

import booking.Booking
import results.AddressSaveResult

/** Keeps [booking] as the current booking (on the device, or sent to the backend). */
fun interface BookingSaver {
    suspend fun save(booking: Booking): AddressSaveResult
}

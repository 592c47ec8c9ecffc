package bookingsave

import booking.Booking

/** Keeps [booking] as the current booking on the device. */
fun interface BookingSaver {
    fun save(booking: Booking)
}

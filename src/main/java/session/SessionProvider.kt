package session

import passenger.PassengerMessage

/** What the passenger's session holds for the screens. */
interface SessionProvider {
    /** The message the backend holds for the passenger, or null when there is none or it cannot be had. */
    suspend fun getPassengerMessage(): PassengerMessage?

    /** The passenger's latest finished ride that is not rated yet, or null when there is none. */
    suspend fun getUnratedBooking(): booking.Booking? = null
}

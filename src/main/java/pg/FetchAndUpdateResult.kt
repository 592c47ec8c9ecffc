package pg

import app.booking.Booking

/** What refreshing the current booking gives: nothing, the device's copy alone, or the whole booking. */
sealed class FetchAndUpdateResult {
    object Empty : FetchAndUpdateResult()

    data class Partial(val booking: Booking) : FetchAndUpdateResult()

    data class Complete(val booking: Booking) : FetchAndUpdateResult()
}

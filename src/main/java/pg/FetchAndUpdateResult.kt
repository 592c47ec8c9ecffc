package pg

import booking.Booking

/** What a refresh of the stored current booking gave: none stored, the stored one without a reference, or an up-to-date one. */
sealed class FetchAndUpdateResult {
    object Empty : FetchAndUpdateResult()

    data class Partial(val booking: Booking) : FetchAndUpdateResult()

    data class Complete(val booking: Booking) : FetchAndUpdateResult()
}

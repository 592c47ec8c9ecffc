package app.booking.result

import java.time.ZonedDateTime

/** The booking the passenger is at: one being made and not placed yet, one placed, or none. */
sealed class BookingLookupResult {
    class NotPlaced(val booking: DatedBooking) : BookingLookupResult()

    class Placed(val booking: DatedBooking) : BookingLookupResult()

    object NotFound : BookingLookupResult()
}

/** A booking's pickup time: none books the ride now. */
interface DatedBooking {
    var date: ZonedDateTime?
}

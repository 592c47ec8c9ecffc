package events

/** Analytics event of the offer: a fare of the vehicle option came back. */
object FareUpdated

/** Analytics events of the offer: a booking ended with an error, and the booking failed. */
object BookingError

object BookingFailedEvent

package events

/** Analytics event of the offer: a fare of the vehicle option came back. */
object FareUpdated

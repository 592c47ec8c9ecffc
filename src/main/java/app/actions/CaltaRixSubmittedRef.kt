package app.actions

import app.booking.offer.OfferTrip
import passenger.placebooking.BookingFlight

/** Keeps the flight typed in the offer's flight info dialog on the offer's trip, whose booking sends it. */
class CaltaRixSubmittedRef(private val trip: OfferTrip) : (BookingFlight) -> Unit {
    override fun invoke(flight: BookingFlight) {
        trip.flight = flight
    }
}

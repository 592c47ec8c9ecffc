package passenger.placebooking

import geo.Coordinates

/** A booking to place: the trip's ends, the vehicle option and the payment method chosen, and the pickup time of one booked for later. */
data class PlaceBookingRequest(
    val pickup: Coordinates,
    val pickupDescription: String?,
    val destination: Coordinates,
    val destinationDescription: String?,
    val vehicleTypeId: String,
    val paymentMethodId: String?,
    /** Books even when the passenger holds a booking already. */
    val forced: Boolean,
    /** The note for the driver; null when none is written. */
    val notes: String? = null,
    /** The pickup time (ISO 8601 with its offset) of a ride booked for later; null books it now. */
    val date: String? = null,
    /** The fleet's custom fields filled, by their ids; null when none is asked for. */
    val customFields: Map<String, String>? = null,
    /** The flight of a pickup at an airport; null when none is asked for. */
    val flight: BookingFlight? = null,
    /** The token of Google Pay's payment data, when the booking is paid with Google Pay. */
    val paymentToken: String? = null,
    /** The stops between the pickup and the destination. */
    val stops: List<com.belronex.core.domain.model.address.DomainAddress>? = null,
)

/** A flight: its airline, number, time (ISO 8601 with its offset) and terminal. */
data class BookingFlight(val airline: String?, val number: String, val time: String?, val terminal: String?)

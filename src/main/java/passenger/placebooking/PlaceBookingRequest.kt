package passenger.placebooking

import geo.Coordinates

/** A booking to place now: the trip's ends, the vehicle option and the payment method chosen. */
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
)

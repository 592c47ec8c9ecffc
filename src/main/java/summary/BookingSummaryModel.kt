package summary

import app.ui.model.FlightInfo

/**
 * What a booking summary shows: the ride's card, the flight, the passenger and ride counts side by
 * side, the price, and whether the payment notice follows.
 */
data class BookingSummaryModel(
    val rideDetails: RideDetails? = null,
    val flight: FlightInfo? = null,
    val passenger: KeyValueModel? = null,
    val ride: KeyValueModel? = null,
    val price: KeyValueModel? = null,
    val showPaymentNotice: Boolean = false,
)

/**
 * A labelled value, such as "Passengers" and "2".
 */
data class KeyValueModel(val key: String, val value: String)

/**
 * The ride's card: the vehicle or service, with a line under it.
 */
data class RideDetails(val title: String, val subtitle: String? = null)

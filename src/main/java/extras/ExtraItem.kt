package extras

/**
 * An extra booked with the ride, and its price.
 */
data class ExtraItem(val name: String, val price: String)

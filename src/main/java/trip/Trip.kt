package trip

/** A booked trip as its details show it: where it picks up and where it goes. */
data class Trip(val pickup: String?, val destination: String?)

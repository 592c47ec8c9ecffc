package booking

/**
 * A loaded booking as its details show it: a [title] and a [subtitle] line.
 */
data class BookingState(val title: String, val subtitle: String)

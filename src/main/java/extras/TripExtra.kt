package extras

/** An extra of the trip, as the trip's details list it: the [ExtraItem] booked with the ride. */
typealias TripExtra = ExtraItem

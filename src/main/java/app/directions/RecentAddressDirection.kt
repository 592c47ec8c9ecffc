package app.directions

/** The route to the passenger's recent addresses, told to the address screen's navigator. */
object RecentAddressDirection

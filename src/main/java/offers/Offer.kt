package offers

/** An offer of a vehicle option, ordered by its ETA; the same as [fleet.Vehicle]. */
typealias Offer = fleet.Vehicle

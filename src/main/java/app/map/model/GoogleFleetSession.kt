package app.map.model

/**
 * A journey-sharing session of the fleet engine that the map shows for an active trip.
 */
class GoogleFleetSession(val session: Any)

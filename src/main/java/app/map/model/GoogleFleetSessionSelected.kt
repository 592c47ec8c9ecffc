package app.map.model

/**
 * The fleet session chosen to show on the map, null when there is none.
 */
data class GoogleFleetSessionSelected(val googleFleetSession: GoogleFleetSession?)

package app.map.model

import app.location.Coordinates

/**
 * A driver's car on the map: which driver, where, heading which way, and its label.
 */
data class DriverMarkerModel(
    val id: String,
    val location: Coordinates?,
    val heading: Float?,
    val label: String?,
)

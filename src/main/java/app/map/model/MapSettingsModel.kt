/*
 * Holds the map's display switches. By default every feature is off except recentering, and no
 * initial coordinates are set.
 */
package app.map.model

import app.location.Coordinates

data class MapSettingsModel(
    val currentLocationEnabled: Boolean = false,
    val shouldSetDefaultZoom: Boolean = false,
    val gestureEnabled: Boolean = false,
    val mapMarkersClickable: Boolean = false,
    val isIndoorLevelPickerEnabled: Boolean = false,
    val initialCoordinates: Coordinates? = null,
    val shouldRecenter: Boolean = true,
)

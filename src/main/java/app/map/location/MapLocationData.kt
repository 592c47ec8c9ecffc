package app.map.location

import app.map.model.MapSettingsModel

/**
 * What the booking screen's map starts with: its settings, or null for the map's own defaults.
 */
data class MapLocationData(val mapSettingsModel: MapSettingsModel?) {
    val mapSettings: MapSettingsModel? get() = mapSettingsModel
}

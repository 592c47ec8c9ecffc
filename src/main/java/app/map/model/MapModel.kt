/*
 * Gathers everything a map view draws into one immutable value: settings, pickup, destination and
 * via markers, route data, driver positions and a session. The defaults give a map with no
 * markers, no route and no drivers.
 */
package app.map.model

import app.location.Coordinates

data class MapModel(
    val mapSettings: MapSettingsModel = MapSettingsModel(),
    val pickupPinCoordinates: Coordinates? = null,
    val pickupMarker: MapMarkerModel? = null,
    val destinationMarker: MapMarkerModel? = null,
    val jobNearbyMarker: MapMarkerModel? = null,
    val viaMarkers: List<ViaMapMarkerModel>? = null,
    val fallbackRoutePoints: List<Pair<MapPoint, MapPoint>> = emptyList(),
    val encodedRoutePoints: String? = null,
    val driverMarker: DriverMarkerModel? = null,
    val moveRandomly: Boolean = false,
    val driversAround: List<DriverMarkerModel> = emptyList(),
    val googleFleetSession: GoogleFleetSession? = null,
)

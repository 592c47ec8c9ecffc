/*
 * Holds the booking screen state: a pickup marker that starts visible, animated and with its info
 * window closed, plus a collapsed bottom-sheet flag.
 */
package app.booking4

import app.map.model.MapMarkerModel
import app.map.model.MarkerStyle
import app.map.model.RoutePointType

data class BookingActivityViewState(
    val pickupMarker: MapMarkerModel = MapMarkerModel(
        text = "",
        routePointType = RoutePointType.PICKUP,
        style = MarkerStyle(visible = true, iconResId = null),
        shouldAnimate = true,
        openInfoWindow = false
    ),
    val isBottomSheetExpanded: Boolean = false
)

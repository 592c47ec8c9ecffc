/*
 * Builds a marker updater that keeps every field except style, which becomes visible with
 * pendingSnapIndex as icon.
 */
package app.booking4

import app.map.model.MapMarkerModel
import app.map.model.MarkerStyle

fun BookingViewModel.PickupMarkerUpdateLambda(): (MapMarkerModel) -> MapMarkerModel = { pickupMarker ->
    pickupMarker.copy(
        style = MarkerStyle(
            visible = true,
            iconResId = pendingSnapIndex
        )
    )
}

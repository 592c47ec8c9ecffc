package app.booking4

import app.location.Coordinates
import app.map.model.DriverMarkerModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

internal suspend fun BookingActivity.DriverMarkerContinuation(
    driverPosition: Coordinates,
    driver: DriverMarkerModel
) {
    mapHelper.createDriverMapMarkerOptions(
        this@DriverMarkerContinuation,
        driverPosition,
        driver.heading,
        driver.label
    )?.run {
        // Null options or a missing map add no marker; the tag holds the driver id so the marker
        // can be matched to that driver later.
        consumerMap?.addMarker(this)?.also { marker ->
            marker.tag = driver.id
            // Driver markers go into the map state's marker list, where the updater finds them by tag.
            mapMarkers.markers.add(marker)
        }
    }
}

package app.booking4

import app.liveevent.Event
import app.map.model.DriverMarkerModel
import app.map.markers.MarkerAnimator
import com.google.android.gms.maps.model.LatLng
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Updates the driver markers on the map from the drivers carried by an event.
 */
class MarkerUpdater(val activity: BookingActivity) : (Event<List<DriverMarkerModel>?>)->Unit {
    /**
     * An event without content leaves every marker unchanged.
     */
    override fun invoke(permanentDriverIds: Event<List<DriverMarkerModel>?>) {
        val content = permanentDriverIds.peekContent()
        if (content == null) return // No driver markers to update

        // IDs of the drivers to show
        val currentDriverIds = content.map {  it.id }
        val mapState = activity.mapMarkers
        val currentMarkers = mapState.markers

        // Remove markers that are no longer present
        currentMarkers.filter { marker ->
            marker.tag !in currentDriverIds
        }.forEach { marker ->
            marker.remove()
        }

        // Add or update markers for each driver with a location
        content.forEach { driverMarker ->
            val location = driverMarker.location ?: return@forEach // No location to show
            val existingMarker = currentMarkers.find { it.tag == driverMarker.id }

            if (existingMarker != null) {
                // Animate existing marker to the new position
                val newPosition = LatLng(location.latitude, location.longitude)
                // Existing markers glide to the new position over 10 seconds.
                MarkerAnimator.animateMarker(existingMarker, newPosition, 10000L)
            } else {
                // Add a new marker for this driver
                activity.lifecycleScope.launch {
                    activity.DriverMarkerContinuation(location, driverMarker)
                }
            }
        }
    }
}

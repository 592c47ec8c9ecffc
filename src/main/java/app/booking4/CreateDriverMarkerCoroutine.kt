/*
 * Builds driver marker options through the map helper, keeps them in pendingMarkerOptions and adds
 * them to the consumer map. With no map, nothing is drawn and the old driver marker stays.
 */
package app.booking4

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import geo.Coordinates

suspend fun createDriverMarkerCoroutine(
    hostActivity: BookingActivity,
    coordinates: Coordinates,
    bearing: Float?,
    address: String?,
) {
    hostActivity.pendingMarkerOptions = hostActivity.mapHelperLazy
        .value.createDriverMapMarkerOptions(hostActivity, coordinates, bearing, address)
    hostActivity.pendingMarkerOptions?.let { markerOptions ->
        val map = hostActivity.consumerMap
        map?.addMarker(markerOptions)?.let {
            with(hostActivity.mapMarkers) {
                // The old marker is removed only once the new one exists, so exactly one driver
                // marker stays on the map.
                driverMarker?.remove()
                driverMarker = it
            }
        }
    }
}

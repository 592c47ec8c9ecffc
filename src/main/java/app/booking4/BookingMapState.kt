/*
 * Mutable holder for the Google Maps objects on the booking map: markers, route polyline, zone
 * polygons and encoded route. The map-state collector writes routePolyline and zonePolygons here,
 * and the driver-marker update reads markers.
 */
package app.booking4

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

class BookingMapState {
    var dropoffMarker: Marker? = null
    var pickupMarker: Marker? = null
    val markers = ArrayList<Marker>()
    val extraMarkers = ArrayList<Marker>()
    var routePolyline: Polyline? = null
    var zonePolygons: List<Polygon>? = null
    var encodedRoute: String? = null
    var driverMarker: Marker? = null
    var stopMarker: Marker? = null
}

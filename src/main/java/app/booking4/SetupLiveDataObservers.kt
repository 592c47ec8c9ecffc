/*
 * Collects the view model's locationFlow of MapModel values and applies each one to the activity's
 * Google map. Each emission turns off the map's UI controls, reinstalls the camera listeners, and
 * applies the style and gesture settings. While the activity reports an active session, only the
 * map reset and the nearby marker run. Otherwise it redraws the pickup, destination, stop and
 * driver markers and the route, decoding an encoded polyline or falling back to arcs between point
 * pairs, then recenters the camera on request. Last, it starts or hides the session view and
 * reapplies the map padding from the activity's peek heights.
 */
package app.booking4

import app.map.model.MapModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.theme.hasEnoughContrast
import app.theme.resolveThemeColor
import app.ui.helpers.dpToPx
import app.geo.Coordinates
import app.map.camera.CameraIdleListener
import app.map.camera.CameraMoveStartedListener
import app.map.geometry.GeoMath
import app.state.ValueHolder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import android.location.Location
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object SetupLiveDataObservers {

    /**
     * Suspends while collecting locationFlow, so it returns only if that flow completes; every
     * value goes to one MapStateCollector bound to this activity.
     */
    @JvmStatic
    suspend fun setupLiveDataObservers(activity: BookingActivity) {
        BookingActivity.viewModelOf(activity).locationFlow
            .collect(MapStateCollector(activity))
    }

    /**
     * Reads activity.consumerMap again at each step, so a null map skips the map calls while the
     * activity's marker, session and padding helpers still run.
     */
    private class MapStateCollector(private val activity: BookingActivity) : FlowCollector<MapModel> {
        override suspend fun emit(value: MapModel) {
            val next = value
            val googleMap = activity.consumerMap
            if (googleMap != null) {

                val function1 = MapMoveStartedReference(activity.viewModel)
                val function12 = MapCameraMoveListener(activity)

                googleMap.uiSettings.setMapToolbarEnabled(false)
                googleMap.uiSettings.setZoomControlsEnabled(false)
                googleMap.uiSettings.setMyLocationButtonEnabled(false)
                googleMap.uiSettings.setCompassEnabled(false)

                // Flag shared by the camera idle and camera move started listeners
                val cameraMoveState = ValueHolder<Boolean>(false)
                // Google Maps keeps one listener per event type, so these calls replace the
                // previous emission's listeners, and the new pair shares a fresh flag that starts
                // at false.
                googleMap.setOnCameraIdleListener(CameraIdleListener(cameraMoveState, function12, googleMap))
                googleMap.setOnCameraMoveStartedListener(CameraMoveStartedListener(function1, cameraMoveState))
            }

            // The raw maps_style resource is reloaded and applied on every emission, not only the
            // first.
            activity.consumerMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.maps_style))

            activity.consumerMap?.setBuildingsEnabled(false)

            // setMyLocationEnabled needs location permission granted at runtime; without it Google
            // Maps throws a SecurityException.
            activity.consumerMap?.setMyLocationEnabled(next.mapSettings.currentLocationEnabled)

            activity.consumerMap?.setIndoorEnabled(next.mapSettings.isIndoorLevelPickerEnabled)

            val mapSettings = next.mapSettings

            val googleMap11 = activity.consumerMap
            if (googleMap11 != null) {
                val uiSettings5 = googleMap11.uiSettings
                if (uiSettings5 != null) {
                    uiSettings5.setAllGesturesEnabled(mapSettings.gestureEnabled)
                }
            }

            // With clickable markers, clicks go to activity.stateHolder; otherwise a
            // BookingMarkerClickListener built with 1 receives them.
            if (mapSettings.mapMarkersClickable) {
                activity.consumerMap?.setOnMarkerClickListener(activity.stateHolder)
            } else {
                activity.consumerMap?.setOnMarkerClickListener(BookingMarkerClickListener(1))
            }

            // While a session is active, the map is reset with both flags false and only the
            // nearby-job marker is set; route drawing and recentering are skipped for this
            // emission.
            if (activity.hasActiveSession()) {

                activity.resetMap(false, false)
                activity.setNearbyMarker(next.jobNearbyMarker)

            } else {

                // These are read before the fragment check because the recentering block below
                // also uses them when no page fragment is shown.
                val driverMarker = next.driverMarker
                val viaMarkers = next.viaMarkers
                val destinationMarker = next.destinationMarker
                val pickupMarker = next.pickupMarker

                // Without a current page fragment, no markers or routes are drawn and resetMap()
                // runs instead, but recentering below still happens.
                if (activity.currentPageFragment() != null) {

                    activity.setDestinationMarker(destinationMarker)
                    activity.setPickupMarker(pickupMarker)
                    activity.setStopMarkers(viaMarkers)
                    // This pixel value from dpToPx(3) is the stroke width for both the route
                    // polyline and the fallback arcs.
                    val density = dpToPx(3).toFloat()

                    // clearRoutes runs once, before both the encoded-route drawing and the
                    // fallback-arc drawing below.
                    activity.clearRoutes()

                    val routeMap = activity.consumerMap

                    // The route colour is colorPrimary when hasEnoughContrast accepts it against
                    // colorSurface, otherwise colorOnSurface; the fallback arcs repeat the same
                    // choice.
                    val primaryColor = Color(resolveThemeColor(activity, R.attr.colorPrimary))
                    var routeColor = Color(resolveThemeColor(activity, R.attr.colorOnSurface))
                    if (hasEnoughContrast(primaryColor, Color(resolveThemeColor(activity, R.attr.colorSurface)))) {
                        routeColor = primaryColor
                    }
                    // Stays null unless decoding and addPolyline both succeed, and null is what
                    // triggers the fallback arcs below.
                    var polyline: Polyline? = null

                    // Primary: decode and draw text-encoded route polyline
                    val encodedRoute = next.encodedRoutePoints
                    // A null map or route skips decoding. An empty string yields no points but
                    // still adds an empty polyline, which suppresses the fallback arcs.
                    if (routeMap != null && encodedRoute != null) {
                        try {
                            // Decode the route polyline
                            val length = encodedRoute.length
                            val decodedPoints = ArrayList<LatLng>()
                            // latitudeE5 and longitudeE5 accumulate deltas, since the encoded
                            // polyline format stores each point relative to the previous one in
                            // units of 1e-5 degrees.
                            var index = 0
                            var latitudeE5 = 0
                            var longitudeE5 = 0
                            var result: Int
                            var shift: Int
                            var done: Boolean
                            var chunk: Int
                            // Each pass reads one latitude value and then one longitude value. A
                            // string that ends between or inside them throws
                            // StringIndexOutOfBoundsException, which the catch turns into no
                            // polyline.
                            while (index < length) {
                                // Decode latitude
                                result = 1
                                // result starts at 1 and each chunk is the character code minus
                                // 64, one below the format's offset of 63. That extra 1 and the
                                // continuation bit 0x20 cancel across chunks, so result ends as
                                // the plain sum of the 5-bit groups.
                                shift = 0
                                done = false
                                while (!done) {
                                    // For the single character 'A' (code 65) the chunk is 1, which
                                    // is below 0x1f, so the value ends at result 2; for '?' (code
                                    // 63) the chunk is -1 and result ends at 0.
                                    chunk = encodedRoute[index++].code - 63 - 1
                                    result += chunk shl shift
                                    shift += 5
                                    if (chunk < 0x1f) done = true
                                }
                                // Zigzag decoding, where an odd result means a negative delta:
                                // result 2 gives +1, result 3 gives inv(1) = -2, and result 0
                                // gives 0.
                                latitudeE5 += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)

                                // Decode longitude
                                result = 1
                                shift = 0
                                done = false
                                while (!done) {
                                    chunk = encodedRoute[index++].code - 63 - 1
                                    result += chunk shl shift
                                    shift += 5
                                    if (chunk < 0x1f) done = true
                                }
                                longitudeE5 += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)

                                // The 1e-5 factor turns the accumulated integers back into
                                // degrees; for example, latitudeE5 3851200 becomes 38.512.
                                val lat = latitudeE5 * 1e-5
                                val lng = longitudeE5 * 1e-5
                                decodedPoints.add(LatLng(lat, lng))
                            }
                            val polylineOptions = PolylineOptions()
                            polylineOptions.color(routeColor.toArgb())
                            polylineOptions.width(density)
                            // Each decoded point is copied into a new LatLng before being added;
                            // the colour and width are already set on the options.
                            val iterator = decodedPoints.iterator()
                            while (iterator.hasNext()) {
                                val latLng = iterator.next()
                                val point = LatLng(latLng.latitude, latLng.longitude)
                                polylineOptions.add(point)
                            }
                            // Draw the polyline
                            val addedPolyline = routeMap.addPolyline(polylineOptions)
                            // Only reached when the whole string decoded; any exception before
                            // addPolyline returns leaves polyline null.
                            polyline = addedPolyline
                        } catch (exception: Exception) {
                            // A malformed route leaves no polyline
                        }
                    }
                    val mapState = activity.mapMarkers
                    // routePolyline is overwritten on every drawing pass and becomes null when
                    // nothing was drawn.
                    mapState.routePolyline = polyline

                    // Fallback: draw arcs between the fallback route point pairs
                    if (polyline == null) {
                        // Each pair in fallbackRoutePoints becomes one polygon that traces a
                        // curved line from its first position to its second.
                        val zoneMap = activity.consumerMap

                        val zonePrimaryColor = Color(resolveThemeColor(activity, R.attr.colorPrimary))
                        var zoneColor = Color(resolveThemeColor(activity, R.attr.colorOnSurface))
                        if (hasEnoughContrast(zonePrimaryColor, Color(resolveThemeColor(activity, R.attr.colorSurface)))) {
                            zoneColor = zonePrimaryColor
                        }

                        // Stays null when the map is missing, the pair list is empty, or no pair
                        // has both positions.
                        var polygons: MutableList<Polygon>? = null
                        val points = next.fallbackRoutePoints
                        if (zoneMap != null && points.isNotEmpty()) {
                            val polygonList = ArrayList<Polygon>()

                            for (pair in points) {
                                val firstPoint = pair.first
                                val secondPoint = pair.second
                                // Skip pairs without both positions
                                if (firstPoint.position != null && secondPoint.position != null) {
                                    val startLatLng = LatLng(firstPoint.position!!.latitude, firstPoint.position!!.longitude)
                                    val endLatLng = LatLng(secondPoint.position!!.latitude, secondPoint.position!!.longitude)

                                    var distance = GeoMath.heading(startLatLng, endLatLng)
                                    val centerLatLng: LatLng
                                    val routeHeading: Double

                                    // `distance` holds the heading and `routeHeading` the length. A
                                    // negative heading swaps the two ends, so the arc is built
                                    // from the end point.
                                    if (distance < 0) {
                                        routeHeading = GeoMath.distance(endLatLng, startLatLng)
                                        distance = GeoMath.heading(endLatLng, startLatLng)
                                        centerLatLng = GeoMath.offset(endLatLng, routeHeading * 0.5, distance)
                                    } else {
                                        routeHeading = GeoMath.distance(startLatLng, endLatLng)
                                        // Either branch gives the chord midpoint: half the length
                                        // along the heading from one end. farStartDistance and
                                        // step below still use the original start and end.
                                        centerLatLng = GeoMath.offset(startLatLng, routeHeading * 0.5, distance)
                                    }

                                    // The constants are tied: (1 + 0.09)² − (1 − 0.09)² = 0.36 =
                                    // 0.6². The radius farWidth therefore equals the far centre's
                                    // distance to either endpoint (68.25² + 45² = 81.75² for 90
                                    // m), and on a locally flat map the arc passes through both
                                    // ends. Changing one constant alone breaks this.
                                    val tapered = 0.09
                                    val spread = 2 * 0.3
                                    // With a length of 90 m, farWidth is 1.09 × 45 / 0.6 = 81.75.
                                    // The far-centre offset is 0.91 × 45 / 0.6 = 68.25 m.
                                    val farWidth = (1 + tapered) * routeHeading * 0.5 / spread
                                    // The far centre sits at the chord heading plus 90, to one
                                    // side of the midpoint, so the arc bulges to the other side.
                                    val farCenter = GeoMath.offset(
                                        centerLatLng,
                                        (1 - tapered) * routeHeading * 0.5 / spread,
                                        distance + 90.0
                                    )
                                    val lengthPoints = 500
                                    val farStartDistance = GeoMath.heading(farCenter, startLatLng)
                                    // Arc points run from the far centre's heading to start
                                    // towards its heading to end, in 500 steps. The last point
                                    // stops one step short of the end heading.
                                    val step = (GeoMath.heading(farCenter, endLatLng) - farStartDistance) / lengthPoints

                                    val polygonOptions = PolygonOptions()
                                    val arcPoints = ArrayList<LatLng>()
                                    // Trace the arc forward, then back along itself to close the outline
                                    for (i in 0 until lengthPoints) {
                                        // Each arc point lies farWidth from the far centre, at
                                        // headings stepped from the heading towards the start.
                                        val pt = GeoMath.offset(farCenter, farWidth, i * step + farStartDistance)
                                        polygonOptions.add(pt)
                                        arcPoints.add(pt)
                                    }

                                    // The return trace re-adds points 499 down to 1, so the
                                    // outline has 999 vertices and encloses no area. Google Maps
                                    // closes the polygon back to point 0, which leaves a stroked
                                    // curve.
                                    for (i in arcPoints.size - 1 downTo 1) {
                                        polygonOptions.add(arcPoints[i])
                                    }

                                    polygonOptions.strokeColor(zoneColor.toArgb())
                                    polygonOptions.strokeWidth(density)
                                    val polygon = zoneMap.addPolygon(polygonOptions)
                                    arcPoints.clear()
                                    polygonList.add(polygon)
                                }
                            }
                            // A list where every pair was skipped gives null rather than an empty
                            // list.
                            polygons = if (polygonList.isEmpty()) null else polygonList
                        }

                        // zonePolygons is assigned only on this fallback path.
                        mapState.zonePolygons = polygons
                    }

                    // The location, heading and label are each null when the model has no driver
                    // marker.
                    activity.updateDriverMarker(driverMarker?.location, driverMarker?.heading, driverMarker?.label)
                    activity.setNearbyMarker(next.jobNearbyMarker)
                } else {
                    activity.resetMap()
                }

                val mapSettingsFD = next.mapSettings
                val shouldCenter = mapSettingsFD.shouldRecenter

                // Recentering also runs when no page fragment is shown, using the markers read
                // earlier.
                if (shouldCenter) {
                    val driverLatLngs = next.driversAround
                    val move = next.moveRandomly

                    val importantCoordinates = mutableListOf<Coordinates>()

                    // Random movement frames the pickup together with one coordinate drawn at
                    // random from the pickup and the nearby drivers.
                    if (move) {
                        val sixteenthCoordinate = pickupMarker?.coordinates

                        val centerPickup = mutableListOf<Coordinates>()
                        pickupMarker?.coordinates?.let { centerPickup.add(it) }

                        // Drivers without a location are dropped. With no pickup coordinate, every
                        // driver is dropped too, because the filter then returns false.
                        val filteredLatLans = driverLatLngs
                            .mapNotNull { it.location }       // drop any null coords
                            .filter { coord ->
                                val metersArray = FloatArray(1)
                                val pickup = sixteenthCoordinate ?: return@filter false
                                Location.distanceBetween(
                                    coord.latitude, coord.longitude,
                                    pickup.latitude, pickup.longitude,
                                    metersArray
                                )
                                // Keeps drivers less than 50,000 m from the pickup, using the
                                // metres that Location.distanceBetween writes into the array.
                                metersArray[0] < 50_000f
                            }

                        // Each nearby driver is added twice, which weights the random pick. With a
                        // pickup and two drivers the list holds 5 entries, so the pickup is chosen
                        // with probability 1/5.
                        centerPickup.addAll(filteredLatLans)
                        centerPickup.addAll(filteredLatLans)
                        if (centerPickup.isNotEmpty()) {
                            importantCoordinates.add(centerPickup[(0 until centerPickup.size).random()])
                        }

                        // The pickup is added again, so whenever a pickup exists the list has two
                        // entries and the bounds path runs, even if both entries are the pickup.
                        pickupMarker?.coordinates?.let { importantCoordinates.add(it) }

                    } else {
                        // Null points are skipped, so an emission with none of these points leaves
                        // the list empty and the camera untouched.
                        next.pickupPinCoordinates?.let { importantCoordinates.add(it) }
                        pickupMarker?.coordinates?.let { importantCoordinates.add(it) }
                        next.jobNearbyMarker?.coordinates?.let { importantCoordinates.add(it) }
                        destinationMarker?.coordinates?.let { importantCoordinates.add(it) }
                        viaMarkers?.forEach { vm -> vm.position?.let { importantCoordinates.add(it) } }
                        driverMarker?.location?.let { importantCoordinates.add(it) }
                    }

                    val builder = LatLngBounds.Builder()
                    importantCoordinates.forEach { coord ->
                        builder.include(LatLng(coord.latitude, coord.longitude))
                    }

                    if (importantCoordinates.isNotEmpty()) {
                        // Two or more coordinates are framed as bounds, exactly one becomes the
                        // camera target, and none leaves the camera where it is.
                        if (importantCoordinates.size > 1) {

                            // For example, a width of 1080 px gives 432 px of padding.
                            val heightPx = activity.resources.displayMetrics.heightPixels
                            // Bounds padding: 40% of the screen width
                            val padding = (activity.resources.displayMetrics.widthPixels * 0.4).toInt()

                            // The bounds animate only when the padding is under half the height
                            // left after both peeks. A height of 2400 with peeks of 200 and 600
                            // gives (2400 − 800) / 2 = 800 > 432, so it animates; otherwise the
                            // camera stays put for this emission.
                            if (padding < (heightPx - activity.computeMapPeekHeight() - activity.computePeekHeight()) / 2) {
                                activity.consumerMap?.setPadding(0, activity.computeMapPeekHeight(), 0, activity.computePeekHeight())

                                // newLatLngBounds applies the padding on every side, inside the
                                // map padding set just above. Random movement animates over 3000
                                // ms, otherwise over 500 ms.
                                activity.consumerMap?.animateCamera(
                                    CameraUpdateFactory.newLatLngBounds(
                                        builder.build(),
                                        padding
                                    ),
                                    (if (move) 3000 else 500),
                                    null
                                )
                            }
                        } else {

                            activity.consumerMap?.setPadding(0, activity.computeMapPeekHeight(), 0, activity.computePeekHeight())

                            // center map to first coordinate
                            val firstCoordinate = importantCoordinates[0]

                            // The builder targets the single coordinate; its zoom comes either
                            // from the default_map_zoom integer resource or from the current
                            // camera zoom.
                            val defaultZoom = CameraPosition.Builder()
                                .target(LatLng(firstCoordinate.latitude, firstCoordinate.longitude))

                            if (mapSettingsFD.shouldSetDefaultZoom) {
                                defaultZoom.zoom(activity.resources.getInteger(R.integer.default_map_zoom).toFloat())
                            } else {
                                val googleMap17 = activity.consumerMap
                                if (googleMap17 != null) {
                                    val currentPosition = googleMap17.cameraPosition
                                    if (currentPosition != null) {
                                        defaultZoom.zoom(currentPosition.zoom)
                                    }
                                }
                            }

                            val cameraPosition: CameraPosition = defaultZoom.build()

                            activity.consumerMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), (if (move) 3000 else 500), null)
                        }
                    }
                }
            }

            // This session block runs on every emission, whichever drawing path ran above.
            val googleFleetSession = next.googleFleetSession

            // setupMapUi is launched in lifecycleScope and not awaited, so this emission carries
            // on without waiting for it.
            if (googleFleetSession != null && !activity.hasActiveSession()) {
                activity.lifecycleScope.launch { activity.setupMapUi(next) }
            }

            // hide all sessions when there is no fleet session to show
            if (googleFleetSession == null && activity.hasActiveSession()) {
                // Teardown needs consumerController; when it is null, the active session and the
                // map stay as they are.
                val controller = activity.consumerController

                if (controller != null) {
                    controller.hideAllSessions()
                    activity.resetMap(true)
                }

            }

            // The padding is reapplied last with the same peek heights used for recentering,
            // whichever path ran.
            activity.updateMapBottomMargin()
            activity.consumerMap?.setPadding(
                0,
                activity.computeMapPeekHeight(),
                0,
                activity.computePeekHeight()
            )
        }
    }
}

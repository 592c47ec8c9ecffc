/*
 * Stand-in for the Fleet Engine consumer map (transportation-consumer, not served here). It keeps
 * the markers, polylines, polygons, camera, padding and settings that the app sets, so that what
 * the map code placed can be read back; nothing is drawn.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import java.lang.reflect.Proxy
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class ConsumerGoogleMap internal constructor() {

    abstract class ConsumerMapReadyCallback {
        abstract fun onConsumerMapReady(consumerGoogleMap: ConsumerGoogleMap)
    }

    /** A marker this map holds: what was set on it, until it is removed. */
    inner class MapMarker(val options: MarkerOptions) : Marker(MarkerDelegate.instance) {
        private var position: LatLng = options.position
        private var tag: Any? = null
        override fun getPosition(): LatLng = position
        override fun setPosition(latLng: LatLng) { position = latLng }
        override fun getTag(): Any? = tag
        override fun setTag(value: Any?) { tag = value }
        override fun getTitle(): String? = options.title
        override fun remove() { markers.remove(this) }
        override fun equals(other: Any?) = this === other
        override fun hashCode() = System.identityHashCode(this)
    }

    /** A camera move as the code asked for it: the factory method's name and its arguments. */
    data class CameraMove(val method: String, val args: List<Any?>)

    val consumerController: ConsumerController? = ConsumerController()
    val markers = mutableListOf<MapMarker>()
    val polylines = mutableListOf<PolylineOptions>()
    val polygons = mutableListOf<PolygonOptions>()
    val cameraMoves = mutableListOf<CameraMove>()
    val cameraPosition: CameraPosition? = null
    var myLocationShown = false
    var mapPadding = IntArray(4)
    var markerClickListener: GoogleMap.OnMarkerClickListener? = null

    fun addMarker(options: MarkerOptions): Marker = MapMarker(options).also { markers += it }

    val uiSettings = UiSettings()
    var mapStyle: MapStyleOptions? = null
    var buildingsShown = true
    var indoorShown = true
    var cameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    var cameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener? = null

    fun moveCamera(update: CameraUpdate) { cameraMoves += ObjectWrapper.unwrap(update.zza()) as CameraMove }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) = moveCamera(update)

    fun addPolyline(options: PolylineOptions): Polyline { polylines += options; return Polyline(MarkerDelegate.polyline) }

    fun addPolygon(options: PolygonOptions): Polygon { polygons += options; return Polygon(MarkerDelegate.polygon) }

    fun setBuildingsEnabled(enabled: Boolean) { buildingsShown = enabled }

    fun setIndoorEnabled(enabled: Boolean): Boolean { indoorShown = enabled; return true }

    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { cameraIdleListener = listener }

    fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) { cameraMoveStartedListener = listener }

    /** The map's controls and gestures as the code set them. */
    class UiSettings {
        val settings = mutableMapOf<String, Boolean>()
        fun setMapToolbarEnabled(enabled: Boolean) { settings["mapToolbar"] = enabled }
        fun setZoomControlsEnabled(enabled: Boolean) { settings["zoomControls"] = enabled }
        fun setMyLocationButtonEnabled(enabled: Boolean) { settings["myLocationButton"] = enabled }
        fun setCompassEnabled(enabled: Boolean) { settings["compass"] = enabled }
        fun setAllGesturesEnabled(enabled: Boolean) { settings["allGestures"] = enabled }
    }

    companion object {
        init {
            // As the real renderer does when it loads, camera updates get a factory; each update
            // carries the call that made it.
            CameraUpdateFactory.zza(
                Proxy.newProxyInstance(ICameraUpdateFactoryDelegate::class.java.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, args ->
                    ObjectWrapper.wrap(CameraMove(method.name, args?.toList().orEmpty()))
                } as ICameraUpdateFactoryDelegate
            )
        }
    }

    fun setMyLocationEnabled(enabled: Boolean) { myLocationShown = enabled }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { mapPadding = intArrayOf(left, top, right, bottom) }

    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) { markerClickListener = listener }

    fun setMapStyle(style: MapStyleOptions?): Boolean = true
}

/*
 * Stand-in for the Fleet Engine consumer map (transportation-consumer, not served here). It keeps
 * the camera moves, padding, settings, listeners, markers, polylines and polygons that the app sets,
 * so that they can be read back; nothing is drawn.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.reflect.Proxy

class ConsumerGoogleMap internal constructor() {

    abstract class ConsumerMapReadyCallback {
        abstract fun onConsumerMapReady(consumerGoogleMap: ConsumerGoogleMap)
    }

    /** A camera move as the code asked for it: the factory method's name and its arguments. */
    data class CameraMove(val method: String, val args: List<Any?>)

    val consumerController: ConsumerController? = ConsumerController()
    val cameraMoves = mutableListOf<CameraMove>()
    var myLocationShown = false
    var mapPadding = IntArray(4)

    /** The ui settings as set, by setter name (setCompassEnabled ...). */
    val uiSettingValues = mutableMapOf<String, Any?>()
    val uiSettings: UiSettings = UiSettings::class.java.getDeclaredConstructor(IUiSettingsDelegate::class.java)
        .apply { isAccessible = true }
        .newInstance(Proxy.newProxyInstance(IUiSettingsDelegate::class.java.classLoader, arrayOf(IUiSettingsDelegate::class.java)) { _, method, args ->
            if (method.name.startsWith("set")) uiSettingValues[method.name] = args?.single()
            if (method.returnType == Boolean::class.javaPrimitiveType) uiSettingValues["set" + method.name.removePrefix("is")] == true else null
        })

    var cameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    var cameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener? = null
    var markerClickListener: GoogleMap.OnMarkerClickListener? = null
    var mapStyle: MapStyleOptions? = null
    var buildingsShown = true
    var indoorShown = true

    /** The camera's position; the renderer would move it with each camera update. */
    var cameraPosition: CameraPosition? = null

    /** What is on the map now: a removed marker, polyline or polygon leaves these lists. */
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<PolylineOptions>()
    val polygons = mutableListOf<PolygonOptions>()

    /** A renderer with nothing to draw has loaded once the looper runs: the callback comes then, once. */
    fun setOnMapLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) {
        callback?.let { android.os.Handler(android.os.Looper.getMainLooper()).post { it.onMapLoaded() } }
    }

    fun moveCamera(update: CameraUpdate) { cameraMoves += ObjectWrapper.unwrap(update.zza()) as CameraMove }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) {
        moveCamera(update)
        callback?.onFinish()
    }

    fun setMyLocationEnabled(enabled: Boolean) { myLocationShown = enabled }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { mapPadding = intArrayOf(left, top, right, bottom) }

    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { cameraIdleListener = listener }

    fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) { cameraMoveStartedListener = listener }

    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) { markerClickListener = listener }

    fun setMapStyle(style: MapStyleOptions?): Boolean { mapStyle = style; return true }

    fun setBuildingsEnabled(enabled: Boolean) { buildingsShown = enabled }

    fun setIndoorEnabled(enabled: Boolean): Boolean { indoorShown = enabled; return true }

    fun addMarker(options: MarkerOptions): Marker = KeptMarker(options) { markers.remove(it) }.also { markers += it }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(keptShape(options.points, "zzp") { polylines.remove(options) }).also { polylines += options }

    fun addPolygon(options: PolygonOptions): Polygon = Polygon(keptShape(options.points, "zzo") { polygons.remove(options) }).also { polygons += options }

    /** A marker that keeps what it was made with and what the app sets on it. */
    class KeptMarker(options: MarkerOptions, private val onRemove: (Marker) -> Unit) : Marker(unused()) {
        private var position = options.position
        private var title = options.title
        private var visible = options.isVisible
        private var rotation = options.rotation
        private var tag: Any? = null
        private var icon: BitmapDescriptor? = options.icon

        /** The icon's source, as the descriptor factory kept it; null for the default marker. */
        val iconSource: Any? get() = icon?.zza()?.let { ObjectWrapper.unwrap(it) }

        override fun getPosition() = position
        override fun setPosition(latLng: com.google.android.gms.maps.model.LatLng) { position = latLng }
        override fun getTitle(): String? = title
        override fun setTitle(title: String?) { this.title = title }
        override fun isVisible() = visible
        override fun setVisible(visible: Boolean) { this.visible = visible }
        override fun getRotation() = rotation
        override fun setRotation(rotation: Float) { this.rotation = rotation }
        override fun setIcon(icon: BitmapDescriptor?) { this.icon = icon }
        override fun getTag() = tag
        override fun setTag(tag: Any?) { this.tag = tag }
        override fun remove() = onRemove(this)
        override fun equals(other: Any?) = this === other
        override fun hashCode() = System.identityHashCode(this)

        companion object {
            private fun unused() = Proxy.newProxyInstance(com.google.android.gms.internal.maps.zzah::class.java.classLoader, arrayOf(com.google.android.gms.internal.maps.zzah::class.java)) { _, _, _ -> null } as com.google.android.gms.internal.maps.zzah
        }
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
            // Likewise marker icons: each descriptor carries what it was made from (a bitmap, a
            // resource id, a hue ...), or the factory method's name when it takes nothing.
            BitmapDescriptorFactory.zza(
                Proxy.newProxyInstance(zzi::class.java.classLoader, arrayOf(zzi::class.java)) { _, method, args ->
                    ObjectWrapper.wrap(args?.singleOrNull() ?: method.name)
                } as zzi
            )
        }

        /**
         * The delegate of a kept polyline or polygon: its remove call ([removeMethod]) takes it off
         * the map, its points are the options' points, it equals only itself.
         */
        private inline fun <reified T> keptShape(points: List<Any>, removeMethod: String, crossinline onRemove: () -> Unit): T {
            var self: Any? = null
            self = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                when {
                    method.name == removeMethod -> onRemove().let { null }
                    method.returnType == List::class.java -> points
                    method.returnType == Boolean::class.javaPrimitiveType -> args?.singleOrNull() === self
                    method.returnType == Int::class.javaPrimitiveType -> System.identityHashCode(self)
                    else -> null
                }
            }
            return self as T
        }
    }
}

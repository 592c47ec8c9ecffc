/*
 * Stand-in for the Fleet Engine consumer map (transportation-consumer, not served here). It keeps
 * the camera moves, padding and my-location setting that the app sets, so that they can be read
 * back; nothing is drawn.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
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

    fun moveCamera(update: CameraUpdate) { cameraMoves += ObjectWrapper.unwrap(update.zza()) as CameraMove }

    fun setMyLocationEnabled(enabled: Boolean) { myLocationShown = enabled }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { mapPadding = intArrayOf(left, top, right, bottom) }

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
}

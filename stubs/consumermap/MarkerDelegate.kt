/*
 * Stand-in for the map service's side of a marker, polyline or polygon, which play-services-maps reaches through its
 * renderer: ConsumerGoogleMap's markers keep their own values, so every call here answers nothing.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzam
import com.google.android.gms.internal.maps.zzap
import java.lang.reflect.Proxy

internal object MarkerDelegate {
    val instance: zzah = silent(zzah::class.java)
    val polyline: zzap = silent(zzap::class.java)
    val polygon: zzam = silent(zzam::class.java)

    private fun <T> silent(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> proxy === args?.firstOrNull()
            java.lang.Float.TYPE -> 0f
            Integer.TYPE -> System.identityHashCode(proxy)
            else -> null
        }
    })
}

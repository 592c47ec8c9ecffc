/*
 * Stand-in for the Fleet Engine consumer map style (transportation-consumer, not served here): the
 * polyline and marker options per type that a shown session draws with, kept as set.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

class ConsumerMapStyle {

    val polylineStyles = mutableMapOf<Int, PolylineOptions?>()
    val markerStyles = mutableMapOf<Int, MarkerOptions?>()

    fun setPolylineStyleOptions(polylineType: Int, options: PolylineOptions?) { polylineStyles[polylineType] = options }

    fun setMarkerStyleOptions(markerType: Int, options: MarkerOptions?) { markerStyles[markerType] = options }
}

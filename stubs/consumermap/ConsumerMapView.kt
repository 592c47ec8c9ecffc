/*
 * Stand-in for the Fleet Engine consumer map view (transportation-consumer, not served here). A map
 * is a renderer: this view draws nothing and hands out one ConsumerGoogleMap that keeps what the
 * app sets on it, calling back once the view's looper runs.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

class ConsumerMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val map = ConsumerGoogleMap()

    fun getConsumerGoogleMapAsync(callback: ConsumerGoogleMap.ConsumerMapReadyCallback, owner: LifecycleOwner, options: Any?) {
        Handler(Looper.getMainLooper()).post { callback.onConsumerMapReady(map) }
    }
}

package app.map.camera

import app.state.ValueHolder
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap

/**
 * When the camera stops after a move the user started, the camera's target is reported through
 * [onMoved] and the mark in [moving] is cleared.
 */
class CameraIdleListener(
    private val moving: ValueHolder<Boolean>,
    private val onMoved: (Double, Double) -> Unit,
    private val map: ConsumerGoogleMap,
) : com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        if (!moving.value) return
        moving.value = false
        val target = map.cameraPosition?.target ?: return
        onMoved(target.latitude, target.longitude)
    }
}

package app.map.camera

import app.state.ValueHolder
import com.google.android.gms.maps.GoogleMap

/**
 * A camera move that the user's gesture starts is marked in [moving] and reported through
 * [onMoveStarted]; moves the app makes are not.
 */
class CameraMoveStartedListener(
    private val onMoveStarted: () -> Unit,
    private val moving: ValueHolder<Boolean>,
) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            moving.value = true
            onMoveStarted()
        }
    }
}

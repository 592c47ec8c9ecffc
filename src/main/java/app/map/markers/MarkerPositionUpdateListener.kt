/*
 * Animates a marker's move between two fixed points by setting its position on every animation
 * frame.
 */
package app.map.markers

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import geometry.DistanceCalculator

/**
 * Moves [marker] from [start] to [end] as the animation runs.
 */
class MarkerPositionUpdateListener(
    private val marker: Marker,
    private val distanceCalculator: DistanceCalculator,
    private val start: LatLng,
    private val end: LatLng,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedFraction runs from 0 at start to 1 at end, after the animator's interpolator is
        // applied. It goes to the calculator together with both ends.
        marker.position = distanceCalculator.interpolate(animation.animatedFraction, start, end)
    }
}

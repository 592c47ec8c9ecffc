package app.map.markers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import geometry.DistanceCalculator

/**
 * Animates map markers and tracks their running animators.
 */
object MarkerAnimator {

    /**
     * The map of animators for each marker.
     */
    private val animators = LinkedHashMap<Marker, AnimatorSet>()

    /**
     * Animates the marker from its current position to the destination over the specified duration.
     *
     * @param marker The marker to be animated.
     * @param destination The destination position of the marker.
     * @param duration The duration of the animation in milliseconds.
     */
    fun animateMarker(marker: Marker, destination: LatLng, duration: Long) {
        // A running animation on the same marker is cancelled first so that two sets never move
        // one marker at once.
        animators[marker]?.cancel()
        val start = marker.position
        val end = destination
        val fromRotation = marker.rotation
        val distanceCalculator = DistanceCalculator()

        // Initial bearing from start to end, in degrees
        val startLat = Math.toRadians(start.latitude)
        val startLng = Math.toRadians(start.longitude)
        val endLat = Math.toRadians(end.latitude)
        val deltaLng = Math.toRadians(end.longitude) - startLng
        // This is the initial great-circle bearing from start to end, given by atan2 in the range
        // -180 to 180 degrees.
        val heading = Math.toDegrees(
            Math.atan2(
                Math.cos(endLat) * Math.sin(deltaLng),
                Math.sin(endLat) * Math.cos(startLat) - Math.cos(deltaLng) * (Math.cos(endLat) * Math.sin(startLat))
            )
        ).toFloat()

        // This maps the heading into 0 to 360, so -90 becomes 270.
        val toRotation = (heading + 360) % 360

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Movement runs one second shorter than the requested duration; a duration under 1000
        // ms is held at zero because ValueAnimator rejects a negative value.
        valueAnimator.duration = (duration - 1000).coerceAtLeast(0L)
        valueAnimator.addUpdateListener(
            MarkerPositionUpdateListener(marker, distanceCalculator, start, end)
        )

        val valueAnimator2 = ValueAnimator.ofFloat(0f, 1f)
        // Rotation always takes one second and runs alongside the movement.
        valueAnimator2.duration = 1000
        valueAnimator2.addUpdateListener(MarkerRotationUpdateListener(marker, fromRotation, toRotation))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(valueAnimator, valueAnimator2)

        animators[marker] = animatorSet
        animatorSet.start()

        // The listener is attached after start, and on end it drops the map entry so finished
        // markers are not retained.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animators.remove(marker)
                animatorSet.removeAllListeners()
            }
            override fun onAnimationRepeat(animation: Animator) {}
            // Cancel does nothing here because animateMarker replaces the map entry for the marker
            // right after cancelling.
            override fun onAnimationCancel(animation: Animator) {}
        })
    }
}

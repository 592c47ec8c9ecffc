package app.map.markers

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

/**
 * Turns [marker] from [fromRotation] to [toRotation] (degrees) the shorter way round as the
 * animation runs.
 */
class MarkerRotationUpdateListener(
    private val marker: Marker,
    private val fromRotation: Float,
    private val toRotation: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        var turn = (toRotation - fromRotation) % 360
        if (turn > 180) turn -= 360 else if (turn < -180) turn += 360
        marker.rotation = ((fromRotation + turn * animation.animatedFraction) % 360 + 360) % 360
    }
}

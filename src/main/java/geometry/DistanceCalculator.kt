package geometry

import com.google.android.gms.maps.model.LatLng

/**
 * Points on the way between two positions, for markers that glide from one to the other.
 */
class DistanceCalculator {

    /**
     * The point [fraction] of the way from [from] to [to]; the longitude takes the shorter way
     * round, across the 180th meridian when that is shorter.
     */
    fun interpolate(fraction: Float, from: LatLng, to: LatLng): LatLng {
        val latitude = (to.latitude - from.latitude) * fraction + from.latitude
        var deltaLongitude = to.longitude - from.longitude
        if (Math.abs(deltaLongitude) > 180) deltaLongitude -= Math.signum(deltaLongitude) * 360
        val longitude = deltaLongitude * fraction + from.longitude
        return LatLng(latitude, longitude)
    }
}

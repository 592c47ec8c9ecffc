/*
 * Handles marker taps. Mode 0 runs the onClick of the marker's tag when that tag is a
 * MapMarkerOnClickListener. Every mode returns true, so GoogleMap skips its default centering and
 * info window.
 */
package app.booking4

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.map.model.MapMarkerOnClickListener

class BookingMarkerClickListener(
    private val mode: Int
) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean = when (mode) {
        0 -> {
            val action = (marker.tag as? MapMarkerOnClickListener)?.onClick
            action?.invoke()
            true
        }

        else -> true
    }
}

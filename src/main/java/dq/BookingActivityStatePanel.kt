package dq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.booking4.MapMarker
import app.map.model.MapMarkerModel

/** The emitted form of the booking screen's pickup panel: the pickup marker's [MapMarker], with the composer it is handed. */
fun BookingActivityStatePanel(pickupMarker: MapMarkerModel, composer: Composer?) {
    val content: @Composable () -> Unit = { MapMarker(pickupMarker) }
    // A composable lambda is a (Composer, Int) -> Unit at run time.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer?, Int) -> Unit)(composer, 0)
}

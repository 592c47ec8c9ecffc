package livelocation

import android.content.Context
import networking.ApiHolder

/**
 * Sends where the device is to the backend while a booking is tracked, for that booking; nothing is
 * sent while the device knows no location.
 */
class LocationSender(private val context: Context, private val apiHolder: ApiHolder<LiveLocationApi>) {
    suspend fun sendUserLocation(bookingId: String?) {
        val location = lastKnownLocation(context) ?: return
        apiHolder.safeCall { apiHolder.api.updateLiveLocation(LiveLocationBody(true, location.latitude, location.longitude, bookingId)) }
    }
}

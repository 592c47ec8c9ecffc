/*
 * Holds string resource ids for the share sheet's two buttons, and the defaults give the share and
 * stop-sharing labels before any status is read.
 */
package app.sharelocation

import androidx.annotation.StringRes
import com.belronex.taxis1010.R

data class ShareLiveLocationScreenState(
    @StringRes
    val shareLocationButtonText: Int = R.string.ride_tracking_location_sharing_screen_share_location_button,
    @StringRes
    val dontShareLocationButtonText: Int = R.string.ride_tracking_location_sharing_screen_stop_sharing_location_button
)

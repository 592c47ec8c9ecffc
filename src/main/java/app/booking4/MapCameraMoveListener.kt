package app.booking4

import com.google.android.gms.maps.model.LatLng
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlin.math.abs

/**
 * Called on each map move; coordinates that differ from the last position are propagated to the
 * ViewModel.
 */
internal class MapCameraMoveListener(private val activity: BookingActivity) : (Double, Double) -> Unit {

  override fun invoke(lat: Double, lng: Double) {
    val newLatLng = LatLng(lat, lng)
    activity.lastLatLng?.run {
      // the position stayed within the tolerance of the last one, so nothing is reported
      if(abs(latitude - newLatLng.latitude) < 0.00001 && abs(longitude - newLatLng.longitude) < 0.00001) return
    }

    activity.viewModel.onMapMoved(lat, lng, false, false)
    activity.lastLatLng = newLatLng
  }
}

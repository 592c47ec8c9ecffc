package app.booking4

import app.map.model.MapModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Shows the Google fleet session on [mapModel].
 */
internal suspend fun BookingActivity.setupMapUi(mapModel: MapModel) {
  // Suspends until the fleet session is shown on the map.
  showGoogleFleetSessionOnMap(mapModel)
}

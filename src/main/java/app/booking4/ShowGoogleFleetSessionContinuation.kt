package app.booking4

import app.map.model.GoogleFleetSessionSelected
import app.map.model.MapModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Shows the map model's fleet session, styled for the app, and keeps it as the active session.
 */
internal suspend fun BookingActivity.showGoogleFleetSessionOnMap(mapModel: MapModel) {
    FleetSessionMapContinuation(GoogleFleetSessionSelected(mapModel.googleFleetSession))
    activeFleetSession = mapModel.googleFleetSession
}

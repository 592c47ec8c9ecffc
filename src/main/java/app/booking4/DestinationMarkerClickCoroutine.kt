package app.booking4

import app.marker.MarkerType

/**
 * When the user clicks the destination marker, passes [MarkerType.DESTINATION] to
 * [destinationClickFlow].
 */
internal suspend fun BookingViewModel.onDestinationMarkerClicked() {
  // Always passes DESTINATION, whatever the flow does with other marker types.
  destinationClickFlow.onClick(MarkerType.DESTINATION)
}

package placement

import booking.Booking

/** Where a placed booking stands: read, failed to be read, or not there. */
sealed class PlacementResult {
    data class Placed(val booking: Booking) : PlacementResult()

    data object Failed : PlacementResult()

    data object NotFound : PlacementResult()
}

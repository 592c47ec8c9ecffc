package app.booking4

/**
 * A missing permission gets the same handling as a retry.
 */
private fun BookingViewModel.MissingLocationPermissionContinuation() =
    retry()

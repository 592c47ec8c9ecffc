/*
 * Handles a missing location permission by returning retry's result.
 */
package app.booking4

internal fun BookingViewModel.MissingLocationPermissionContinuation() =
    retry()

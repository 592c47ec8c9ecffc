/*
 * Finishes booking view-model setup. A failed pickup resolution marks the UI as not pickup-ready,
 * then one map-location event is posted and the refresh distance threshold is loaded. The event
 * centres a fixed, non-interactive map on the pickup coordinates: marker clicks, gestures and
 * current location are all off. It carries null settings when any coordinate is missing.
 */
package app.booking4

import events.Event
import app.location.Coordinates
import app.map.location.MapLocationData
import app.map.model.MapSettingsModel
import result.DomainResult as PickupResult

internal suspend fun BookingViewModel.BookingViewModelInitContinuation() {
    // Only a Failure result changes UI state; any other outcome leaves it as it is.
    when (resolvePickupState()) {
        is PickupResult.Failure -> updateUiState(isPickupReady = false)
        else -> { /* no-op */ }
    }

    /*
     * Initial map settings centred on the pickup coordinates, when both of them are known
     */
    this@BookingViewModelInitContinuation.fareEstimateState.postValue(
        Event(
            pickupState?.coordinates?.run {
                // Missing pickup state, missing coordinates or either null component all end in
                // MapLocationData with null settings.
                listOf<Double?>(latitude, longitude).run {
                    if (!contains(null)) {
                        MapSettingsModel(
                            initialCoordinates = Coordinates(
                                latitude = this[0] ?: latitude,
                                longitude = this[1] ?: longitude
                            ),
                            shouldSetDefaultZoom = true,
                            mapMarkersClickable = false,
                            gestureEnabled = false,
                            currentLocationEnabled = false
                        ).run {
                            MapLocationData(mapSettingsModel = this)
                        }
                    } else {
                        MapLocationData(mapSettingsModel = null)
                    }
                }
            } ?: MapLocationData(mapSettingsModel = null)
        )
    )

    refreshDistanceThreshold = activeBookingRepository.fetchRefreshDistance()
}

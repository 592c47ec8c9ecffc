/*
 * Renders a booking onto the UI and the map. It first posts the primary button state, then picks a
 * map model by three questions: does the booking have a trip, does it have a booking id, and are
 * both addresses set. Each branch sets the sheet's initial visibility and publishes one map model
 * through updateMapState. Some branches also cancel location refresh or move or stop the camera.
 */
package app.booking4

import app.map.model.GoogleFleetSession
import app.map.model.MapModel
import app.map.model.MapSettingsModel
import app.map.model.RoutePointType
import banner.BannerState
import model.AssigningState
import booking.isInProgress
import banner.IconChip
import bookingmodel.Booking
import bookingmodel.BookingStatus
import com.belronex.taxis1010.R
import strings.StringResolver

suspend fun BookingViewModel.updateUiWithBooking(
    booking: Booking,
    oldBooking: Booking?,
    needsAnimation: Boolean,
) {
    // Only an in-progress booking gets the car chip button that resets the booking; otherwise null
    // is posted, so the button state is cleared.
    val buttonState = if (booking.isInProgress()) {
        BannerState(
            chip = IconChip(
                contentDescription = "",
                icon = R.drawable.ic_new_car
            ),
            onClick = ResetBookingCallback(this),
        )
    } else {
        null
    }
    primaryButtonState.postValue(buttonState)
    // This one empty list serves as both the nearby drivers and the fallback route points, so none
    // are drawn.
    val driversAround = emptyList<Nothing>()
    val trip = booking.trip
    if (trip != null) {
        // Statuses are matched by their enum ordinal.
        when (booking.status.ordinal) {
            // Status ordinal 7 builds its model here: a visible destination marker, a vehicle
            // marker from the current and previous trip, and a fleet session. The session is set
            // only when the booking has a rideId and the manager returns a session for it.
            7 -> {
                updateUiState(shouldInitiallyShowBottomSheet = false)
                cancelLocationRefresh()
                val mapSettings = MapSettingsModel(false, false, true)
                updateMapState(
                    MapModel(
                        mapSettings = mapSettings,
                        pickupPinCoordinates = null,
                        destinationMarker = getMapMarkerModel(
                            mapMarkerType = RoutePointType.DESTINATION,
                            coordinates = preferredCoordinates(
                                booking.dropOffAddress?.coordinates,
                                trip.destination?.coordinates
                            ),
                            address = booking.dropOffAddress,
                            isMarkerVisible = true
                        ),
                        driverMarker = buildVehicleMarker(trip, oldBooking?.trip),
                        fallbackRoutePoints = driversAround,
                        googleFleetSession = booking.details?.rideId?.let { sessionId ->
                            journeySharingManager.getSession(sessionId)?.let(::GoogleFleetSession)
                        }
                    )
                )
                // The camera is reset and then stopped, so it does not keep following after this
                // update.
                mapCameraController.reset()
                mapCameraController.stop()
            }
            // These ordinals hand the model to buildBookingMapState, passing the previous booking
            // for comparison.
            4, 5, 6, 11 -> {
                updateUiState(shouldInitiallyShowBottomSheet = false)
                cancelLocationRefresh()
                val mapModel = buildBookingMapState(
                    bookingData = booking,
                    bookingDataAfterFirstBookingUpdate = oldBooking
                )
                updateMapState(mapModel)
                mapCameraController.reset()
                mapCameraController.stop()
            }
            else -> {
                updateUiState(shouldInitiallyShowBottomSheet = false)
                val mapModel = setupMapForNoDriverReadOnlyMap(
                    booking,
                    false,
                    false
                )
                updateMapState(mapModel)
                moveCameraToPickup()
            }
        }
    } else if (booking.bookingId != null) {
        cancelLocationRefresh()
        updateUiState(shouldInitiallyShowBottomSheet = false)
        if (booking.status != BookingStatus.DRIVER_NOT_FOUND) {
            // During a short-wait driver assignment, the camera moves to the pickup first, and the
            // same flag goes to the map setup as its third argument.
            val moveRandomly2 = booking.assigningState == AssigningState.ASSIGNING_DRIVER_SHORT_WAIT
            if (moveRandomly2) {
                moveCameraToPickup()
            }
            val mapModel = setupMapForNoDriverReadOnlyMap(
                booking,
                false,
                moveRandomly2
            )
            updateMapState(mapModel)
        } else {
            // DRIVER_NOT_FOUND is built like the trip statuses above, through
            // buildBookingMapState.
            cancelLocationRefresh()
            val mapModel = buildBookingMapState(
                bookingData = booking,
                bookingDataAfterFirstBookingUpdate = oldBooking
            )
            updateMapState(mapModel)
        }
    } else {
        // No id but both addresses set: a read-only preview whose second flag is true, unlike
        // every other call.
        if (booking.pickupAddress != null && booking.dropOffAddress != null) {
            updateUiState(shouldInitiallyShowBottomSheet = false)
            val mapModel = setupMapForNoDriverReadOnlyMap(
                booking,
                true,
                false
            )
            updateMapState(mapModel)
        } else {
            // When the pickup is not confirmed, the sheet's initial visibility is left unchanged.
            // When it is confirmed, the sheet shows only if a last location is known.
            if (isPickupConfirmed) {
                updateUiState(shouldInitiallyShowBottomSheet = lastLocation != null)
            }
            // A missing pickup address shows the empty-state label, and the field stays editable.
            updateUiState(
                transform = { pickupState ->
                    pickupState.copy(
                        pickupAddress = booking.pickupAddress?.description
                            ?: StringResolver.resolveString(this, R.string.pickup_address_empty_state_label),
                        isEditable = true
                    )
                }
            )
            val moveRandomly3 = false
            val mapSettings = MapSettingsModel(isPickupConfirmed, needsAnimation, true)
            val pickupCoords = booking.pickupAddress?.coordinates
            // Without a booking there is nothing to share, so the journey session stops, and
            // googleFleetSession below is null to match.
            journeySharingManager.stopSession()
            updateUiState(transform = RefreshPickupAddressCoroutine(this))
            // Only the pickup pin is drawn, at the pickup coordinates, which may be null. The
            // settings carry isPickupConfirmed and needsAnimation.
            val mapModel = MapModel(
                mapSettings = mapSettings,
                driverMarker = null,
                destinationMarker = null,
                pickupPinCoordinates = pickupCoords,
                driversAround = driversAround,
                moveRandomly = moveRandomly3,
                fallbackRoutePoints = driversAround,
                googleFleetSession = null
            )
            updateMapState(mapModel)
        }
    }
}

package app.booking4

import android.location.Location
import app.location.Coordinates
import app.map.model.DriverMarkerModel
import app.map.model.MapMarkerModel
import app.map.model.MapModel
import app.map.model.MapSettingsModel
import app.map.model.MarkerStyle
import app.map.model.RoutePointType
import booking.Booking
import com.belronex.core.domain.model.address.DomainAddress

/** The ride of a booking once a driver is assigned: the driver, where the car is, and where it drops off. */
data class BookingTrip(val driver: String?, val vehicle: String?, val location: Coordinates, val destination: DomainAddress?)

/** The booking's ride with its driver; null until the backend gives the driver's position. */
val Booking.trip: BookingTrip?
    get() = if (driverLatitude != null && driverLongitude != null) {
        BookingTrip(driver, vehicle, Coordinates(driverLatitude, driverLongitude), dropOffAddress)
    } else {
        null
    }

/** The first of the coordinates that is known. */
fun preferredCoordinates(first: Coordinates?, second: Coordinates?) = first ?: second

/** The driver's car of [trip], heading from where [oldTrip] had it; no heading while it hasn't moved. */
fun buildVehicleMarker(trip: BookingTrip, oldTrip: BookingTrip?): DriverMarkerModel {
    val heading = oldTrip?.location?.takeIf { it != trip.location }?.let { old ->
        FloatArray(2).also {
            Location.distanceBetween(old.latitude, old.longitude, trip.location.latitude, trip.location.longitude, it)
        }[1]
    }
    return DriverMarkerModel(trip.driver.orEmpty(), trip.location, heading, trip.vehicle)
}

/** A pickup or destination marker at [coordinates], labelled with the address. */
fun getMapMarkerModel(
    mapMarkerType: RoutePointType,
    coordinates: Coordinates?,
    address: DomainAddress?,
    isMarkerVisible: Boolean,
) = MapMarkerModel(
    text = address?.description.orEmpty(),
    routePointType = mapMarkerType,
    style = MarkerStyle(visible = isMarkerVisible, iconResId = null),
    shouldAnimate = false,
    openInfoWindow = false,
    coordinates = coordinates,
    pickupAddress = address?.description,
)

/**
 * The map of a booking that can't be changed: its pickup and destination, the driver's car once the
 * booking has one (heading from [bookingDataAfterFirstBookingUpdate]'s), and no device location.
 */
fun buildBookingMapState(bookingData: Booking, bookingDataAfterFirstBookingUpdate: Booking?) =
    setupMapForNoDriverReadOnlyMap(bookingData, false, false).copy(
        driverMarker = bookingData.trip?.let { buildVehicleMarker(it, bookingDataAfterFirstBookingUpdate?.trip) },
    )

/**
 * The map of a booking with no driver: its pickup and destination, the device's location shown as
 * [currentLocationEnabled] says, the camera moving among the drivers around while [moveRandomly].
 */
fun setupMapForNoDriverReadOnlyMap(booking: Booking, currentLocationEnabled: Boolean, moveRandomly: Boolean) = MapModel(
    mapSettings = MapSettingsModel(currentLocationEnabled = currentLocationEnabled),
    pickupMarker = getMapMarkerModel(RoutePointType.PICKUP, booking.pickupAddress?.coordinates, booking.pickupAddress, true),
    destinationMarker = booking.dropOffAddress?.let { getMapMarkerModel(RoutePointType.DESTINATION, it.coordinates, it, true) },
    moveRandomly = moveRandomly,
)

/** The new-car banner's tap: the booking flow starts over. */
class ResetBookingCallback(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() = viewModel.resetToDefaultState()
}

/** The pickup marker shows the address of the pickup last read from the current booking. */
class RefreshPickupAddressCoroutine(private val viewModel: BookingViewModel) : (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(marker: MapMarkerModel) =
        marker.copy(pickupAddress = viewModel.pickupState?.description ?: marker.pickupAddress)
}

/** The journey-sharing session of the ride the map shows, one at a time, as the consumer SDK keeps it. */
class JourneySharingManager {
    var session: String? = null
        private set

    /** The session of the ride [sessionId], started if it isn't the one shown. */
    fun getSession(sessionId: String): Any? = sessionId.also { session = it }

    fun stopSession() {
        session = null
    }
}

/** Whether the map's camera follows what the map shows (the map model's shouldRecenter). */
class MapCameraController(private val viewModel: BookingViewModel) {
    fun reset() = viewModel.recenterCamera(true)

    fun stop() = viewModel.recenterCamera(false)
}

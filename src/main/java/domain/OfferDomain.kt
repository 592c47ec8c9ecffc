package domain

import com.belronex.core.domain.model.address.DomainAddress
import validation.ValidationError

/** The offer screen's names for the fleets of [fleet]: the same types. */
typealias Fleet = fleet.Fleet
typealias FleetList = fleet.Fleets
typealias FleetType = fleet.FleetKind
typealias VehicleOption = fleet.Vehicle

/** The trip's pickup and destination (and the stops between), as the account holds them. */
data class TripAddresses(val pickup: DomainAddress?, val destination: DomainAddress?, val stops: List<DomainAddress> = emptyList())

/** A booking that repeats one already made: the backend's message, and the passenger's two answers. */
class DuplicateBookingAck(
    val validationError: ValidationError?,
    val acceptDuplicatedTrip: () -> Unit,
    val cancelOrder: () -> Unit,
)

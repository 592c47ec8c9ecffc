package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Ride tracking endpoints of the backend stand-in: a session's booking by its reference, as it moves
 * through its states. A test's own call ([moveBooking]) moves it (searching, driver assigned, arrived,
 * on board, finished, no driver found); once a driver is assigned the booking carries the driver, the
 * car, the driver's number, where the driver is, the ETA to the pickup at city speed and the link that
 * shares the trip.
 */
internal fun BackendServer.installRideTrackingEndpoints() {
    route("GET", "v1/bookings/by-reference/{reference}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val reference = call.pathParams.getValue("reference")
        sessionBookings(token).firstOrNull { it["reference"] == reference }?.let { BackendServer.Reply(200, it) }
            ?: BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $reference")
    }
}

/** A driver the stand-in assigns: name, number, car and position (latitude to longitude). */
internal data class TrackedDriver(val name: String, val phone: String, val vehicle: String, var position: Pair<Double, Double>)

/** What the ride tracking endpoints keep for one server; guarded by itself. */
internal class RideTrackingState {
    /** The driver assigned to each booking reference. */
    val drivers = mutableMapOf<String, TrackedDriver>()
}

private val rideTrackingStates = Collections.synchronizedMap(WeakHashMap<BackendServer, RideTrackingState>())

internal val BackendServer.rideTrackingState: RideTrackingState
    get() = rideTrackingStates.getOrPut(this) { RideTrackingState() }

/** The session's bookings: its current one and those the main screen keeps. */
private fun BackendServer.sessionBookings(token: String): List<Map<String, Any?>> =
    listOfNotNull(synchronized(bookingState) { bookingState.currentBookings[token] }) +
        synchronized(mainScreenState) { mainScreenState.bookings[token].orEmpty().toList() }

/**
 * Moves the session's booking [reference] to [status], in every store that holds it. A status from
 * the driver on the way on carries [driver] (once given, the driver stays), at its position now, and
 * the minutes it needs to the pickup, and the trip's share link; a finished booking (COMPLETED) is no longer the current one.
 */
internal fun BackendServer.moveBooking(token: String, reference: String, status: String, driver: TrackedDriver? = null) {
    val assigned = synchronized(rideTrackingState) {
        driver?.let { rideTrackingState.drivers[reference] = it }
        rideTrackingState.drivers[reference]?.takeIf { status in IN_PROGRESS && status != "ASSIGNING_DRIVER" }
    }
    fun moved(booking: Map<String, Any?>): Map<String, Any?> {
        val fields = booking + mapOf("status" to status)
        if (assigned == null) return fields - listOf("driver", "driverPhone", "vehicle", "eta", "driverLatitude", "driverLongitude", "shareUrl")
        val pickup = ((booking["pickupAddress"] as? Map<*, *>)?.get("coordinates") as? Map<*, *>)
            ?.let { point(it["latitude"]?.toString(), it["longitude"]?.toString()) }
        return fields + mapOf(
            "driver" to assigned.name, "driverPhone" to assigned.phone, "vehicle" to assigned.vehicle,
            "eta" to pickup?.let { durationSeconds(pathDistance(listOf(assigned.position, it))) / 60 },
            "driverLatitude" to assigned.position.first, "driverLongitude" to assigned.position.second,
            "shareUrl" to "${baseUrl}trips/$reference",
        )
    }
    synchronized(bookingState) {
        bookingState.currentBookings[token]?.takeIf { it["reference"] == reference }?.let {
            if (status == "COMPLETED") bookingState.currentBookings.remove(token) else bookingState.currentBookings[token] = moved(it)
        }
    }
    synchronized(mainScreenState) {
        mainScreenState.bookings[token]?.replaceAll { if (it["reference"] == reference) moved(it) else it }
    }
}

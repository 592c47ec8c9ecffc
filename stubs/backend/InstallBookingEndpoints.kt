package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Booking endpoints of the backend stand-in: each session's current booking, kept in
 * [BookingState.currentBookings], and the distance its booking screen refreshes after.
 */
internal fun BackendServer.installBookingEndpoints() {
    val state = bookingState

    route("GET", "v1/bookings/current") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.currentBookings[token] }?.let { BackendServer.Reply(200, it) }
            ?: BackendServer.error(404, "BOOKING-NOT-FOUND", "No current booking")
    }

    route("GET", "v1/bookings/refresh-distance") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.refreshDistances[token] }?.let { BackendServer.Reply(200, mapOf("metres" to it)) }
            ?: BackendServer.error(404, "REFRESH-DISTANCE-NOT-FOUND", "No refresh distance")
    }
}

/** What the booking endpoints keep for one server; guarded by itself. */
internal class BookingState {
    /** The current booking of each session token, as the backend sends it. */
    val currentBookings = mutableMapOf<String, Map<String, Any?>>()

    /** The refresh distance in metres of each session token. */
    val refreshDistances = mutableMapOf<String, Double>()
}

private val bookingStates = Collections.synchronizedMap(WeakHashMap<BackendServer, BookingState>())

/** This server's booking state; lock it while reading or changing it. */
internal val BackendServer.bookingState: BookingState
    get() = bookingStates.getOrPut(this) { BookingState() }

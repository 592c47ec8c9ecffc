package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Active-booking endpoints of the backend stand-in: the distance each session's booking screen
 * refreshes after, kept in [ActiveBookingState.refreshDistances].
 */
internal fun BackendServer.installActiveBookingEndpoints() {
    val state = activeBookingState

    route("GET", "v1/bookings/refresh-distance") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.refreshDistances[token] }?.let { BackendServer.Reply(200, mapOf("metres" to it)) }
            ?: BackendServer.error(404, "REFRESH-DISTANCE-NOT-FOUND", "No refresh distance")
    }
}

/** What the active-booking endpoints keep for one server; guarded by itself. */
internal class ActiveBookingState {
    /** The refresh distance in metres of each session token. */
    val refreshDistances = mutableMapOf<String, Double>()
}

private val activeBookingStates = Collections.synchronizedMap(WeakHashMap<BackendServer, ActiveBookingState>())

/** This server's active-booking state; lock it while reading or changing it. */
internal val BackendServer.activeBookingState: ActiveBookingState
    get() = activeBookingStates.getOrPut(this) { ActiveBookingState() }

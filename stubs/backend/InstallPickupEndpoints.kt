package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Endpoints of the backend stand-in that the pickup sheet reads, per session token: the passenger's
 * favourites (searched by name or address, the home favourite only when asked for), their delivery
 * under way, whether Pair & Pay is open to them, the message held for them, and their latest finished
 * ride not rated yet.
 */
internal fun BackendServer.installPickupEndpoints() {
    val state = pickupState

    route("GET", "v1/favourites") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val search = call.query["search"].orEmpty()
        val showHome = call.query["showHome"] == "true"
        val favourites = synchronized(state) { state.favourites[token].orEmpty().toList() }
            .filter { showHome || it.type != "HOME" }
            .filter { search.isEmpty() || it.name.contains(search, ignoreCase = true) || it.address.contains(search, ignoreCase = true) }
        BackendServer.Reply(200, favourites.map { mapOf("id" to it.id, "name" to it.name, "address" to mapOf("description" to it.address), "type" to it.type) })
    }

    route("GET", "v1/deliveries/active") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.deliveries[token] }?.let { BackendServer.Reply(200, mapOf("label" to it)) }
            ?: BackendServer.error(404, "DELIVERY-NOT-FOUND", "No delivery under way")
    }

    route("GET", "v1/pairing/availability") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        BackendServer.Reply(200, mapOf("available" to synchronized(state) { token in state.pairPayPassengers }))
    }

    route("GET", "v1/passenger/message") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.messages[token] }?.let { BackendServer.Reply(200, it) }
            ?: BackendServer.error(404, "MESSAGE-NOT-FOUND", "No message")
    }

    // The session's latest completed ride (of the main screen's bookings) that the rating endpoint holds no rating for.
    route("GET", "v1/bookings/unrated") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val rated = synchronized(ratingState) { ratingState.ratings[token].orEmpty().keys.toSet() }
        synchronized(mainScreenState) { mainScreenState.bookings[token].orEmpty().toList() }
            .filter { it["status"] == "COMPLETED" && it["bookingId"] !in rated }
            .maxByOrNull { it["pickupTime"] as? String ?: "" }
            ?.let { BackendServer.Reply(200, it) }
            ?: BackendServer.error(404, "BOOKING-NOT-FOUND", "No unrated ride")
    }
}

/** One saved place of a passenger, as the backend sends it. */
internal data class FavouriteRecord(val id: String, val name: String, val address: String, val type: String)

/** A message for a passenger; level is Info, Warning or Error. */
internal data class PassengerMessageRecord(val level: String, val title: String, val text: String)

/** What the pickup endpoints keep for one server, by session token; guarded by itself. */
internal class PickupState {
    val favourites = mutableMapOf<String, MutableList<FavouriteRecord>>()

    /** The label of each passenger's delivery under way. */
    val deliveries = mutableMapOf<String, String>()

    val pairPayPassengers = mutableSetOf<String>()

    val messages = mutableMapOf<String, PassengerMessageRecord>()
}

private val pickupStates = Collections.synchronizedMap(WeakHashMap<BackendServer, PickupState>())

/** This server's pickup state; lock it while reading or changing it. */
internal val BackendServer.pickupState: PickupState
    get() = pickupStates.getOrPut(this) { PickupState() }

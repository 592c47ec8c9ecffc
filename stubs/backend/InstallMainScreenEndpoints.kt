package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Endpoints of the backend stand-in that the main screen reads: each session's bookings under way,
 * whether a pickup lies in the area the service covers (a polygon the stand-in keeps), and the ETA to
 * a pickup, from the nearest free driver the stand-in keeps at city speed.
 */
internal fun BackendServer.installMainScreenEndpoints() {
    val state = mainScreenState

    route("GET", "v1/bookings/in-progress") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        BackendServer.Reply(200, synchronized(state) { state.bookings[token].orEmpty().filter { it["status"] in IN_PROGRESS } })
    }

    route("GET", "v1/coverage") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        val (lat, lng) = point(call.query["latitude"], call.query["longitude"])
            ?: return@route BackendServer.error(400, "COORDINATES-INVALID", "A latitude and longitude are needed")
        BackendServer.Reply(200, mapOf("covered" to synchronized(state) { inside(lat, lng, state.coverageArea) }))
    }

    route("GET", "v1/eta") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        val pickup = point(call.query["latitude"], call.query["longitude"])
            ?: return@route BackendServer.error(400, "COORDINATES-INVALID", "A latitude and longitude are needed")
        val nearest = synchronized(state) { state.freeDrivers.toList() }.minOfOrNull { pathDistance(listOf(it, pickup)) }
            ?: return@route BackendServer.error(404, "NO-DRIVER", "No driver is free")
        BackendServer.Reply(200, mapOf("minutes" to durationSeconds(nearest) / 60.0))
    }
}

/** Booking statuses of a ride under way, from looking for a driver until the trip completes. */
internal val IN_PROGRESS = listOf(
    "ASSIGNING_DRIVER", "DRIVER_ON_THE_WAY", "DRIVER_ON_THE_WAY_APPROXIMATE_ETA", "DRIVER_ARRIVED", "JOURNEY_STARTED",
    "IN_PROGRESS", "PICKING_UP", "DROPPING_OFF", "COMPLETING_NEARBY_TRIP",
)

/** Whether the point lies inside the polygon (ray casting over its edges). */
private fun inside(lat: Double, lng: Double, polygon: List<Pair<Double, Double>>): Boolean =
    polygon.indices.count { i ->
        val (aLat, aLng) = polygon[i]
        val (bLat, bLng) = polygon[(i + 1) % polygon.size]
        (aLat > lat) != (bLat > lat) && lng < aLng + (lat - aLat) / (bLat - aLat) * (bLng - aLng)
    } % 2 == 1

/** What the main screen's endpoints keep for one server; guarded by itself. */
internal class MainScreenState {
    /** Each session's bookings, as the backend sends them (status, bookingId ...). */
    val bookings = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    /** The covered area, its corners in order (latitude to longitude); Greater London until changed. */
    val coverageArea = mutableListOf(51.28 to -0.51, 51.28 to 0.33, 51.70 to 0.33, 51.70 to -0.51)

    /** Where the free drivers are. */
    val freeDrivers = mutableListOf<Pair<Double, Double>>()
}

private val mainScreenStates = Collections.synchronizedMap(WeakHashMap<BackendServer, MainScreenState>())

/** This server's main-screen state; lock it while reading or changing it. */
internal val BackendServer.mainScreenState: MainScreenState
    get() = mainScreenStates.getOrPut(this) { MainScreenState() }

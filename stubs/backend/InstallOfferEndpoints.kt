package backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Route and offer endpoints of the backend stand-in: a route path is worked out from the points
 * sent (great-circle legs from origin through the stops to destination, timed at an average city
 * speed), and offers price that route for each vehicle type of a small in-memory fleet list.
 */
internal fun BackendServer.installOfferEndpoints() {
    route("POST", "v1/geo/route/path") { call ->
        val body = call.body(RoutePathBody::class.java)
            ?: return@route BackendServer.error(400, "INVALID-ROUTE", "The route request has no body")
        val origin = body.origin ?: return@route BackendServer.error(400, "INVALID-ROUTE", "origin is required")
        val destination = body.destination ?: return@route BackendServer.error(400, "INVALID-ROUTE", "destination is required")
        val points = (listOf(origin) + body.waypoints.orEmpty() + destination).map {
            point(it.latitude, it.longitude) ?: return@route BackendServer.error(
                400, "INVALID-COORDINATES", "Coordinates ${it.latitude},${it.longitude} are out of range"
            )
        }
        val distance = pathDistance(points)
        BackendServer.Reply(
            200,
            mapOf(
                "encodedPolyline" to encodePolyline(points),
                "points" to points.map { mapOf("latitude" to it.first, "longitude" to it.second) },
                "distanceMeters" to distance,
                "durationSeconds" to durationSeconds(distance),
            )
        )
    }

    route("GET", "v4/offersEta/{offerType}") { call ->
        val offerType = call.pathParams.getValue("offerType")
        val fleets = fleetsByOfferType[offerType]
            ?: return@route BackendServer.error(400, "INVALID-OFFER-TYPE", "Unknown offer type $offerType")
        val pickup = point(call.query["pickupLatitude"], call.query["pickupLongitude"])
            ?: return@route BackendServer.error(400, "INVALID-COORDINATES", "pickupLatitude and pickupLongitude must be valid coordinates")
        val destination = point(call.query["destinationLatitude"], call.query["destinationLongitude"])
            ?: return@route BackendServer.error(400, "INVALID-COORDINATES", "destinationLatitude and destinationLongitude must be valid coordinates")
        val distance = pathDistance(listOf(pickup, destination))
        val offers = fleets.flatMap { fleet ->
            fleet.vehicleTypes.map { type ->
                mapOf(
                    "fleetId" to fleet.id,
                    "fleetType" to fleet.type,
                    "properties" to mapOf("companyName" to fleet.companyName),
                    "vehicleTypeId" to type.id,
                    "fare" to fare(type, distance),
                    "etaSeconds" to type.pickupSeconds + synchronized(offerState) { offerState.pickupDelaySeconds } + durationSeconds(distance),
                )
            }
        }
        BackendServer.Reply(200, mapOf("offers" to offers))
    }

    route("GET", "v1/bookings/customFields") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        BackendServer.Reply(200, mapOf("fields" to synchronized(offerState) { offerState.customFields }))
    }
}

/** The fare of [type] over [distance] metres, by the server's current fare factor, to the cent. */
private fun BackendServer.fare(type: VehicleType, distance: Double) =
    ((type.baseFare + distance / 1000 * type.ratePerKm) * synchronized(offerState) { offerState.fareFactor } * 100).roundToLong() / 100.0

/** The fare of the vehicle type [id] of the standard fleets over [distance] metres; null for a type not offered. */
internal fun BackendServer.standardFare(id: String?, distance: Double) =
    fleetsByOfferType.getValue("standard").flatMap { it.vehicleTypes }.firstOrNull { it.id == id }?.let { fare(it, distance) }

/** What the offer endpoints keep for one server; guarded by itself. */
internal class OfferState {
    /** What every fare is multiplied by: 1 until a test raises the fares. */
    var fareFactor = 1.0

    /** How long the drivers are held up before each pickup: none until a test delays them. */
    var pickupDelaySeconds = 0

    /** The fields (a cost centre, say) that the fleet asks of each booking: none until a test sets some. */
    var customFields: List<StubCustomField> = emptyList()

    /** The airports (latitude, longitude): a booking picked up within 1 km of one must name its flight. None until a test sets some. */
    var airports: List<Pair<Double, Double>> = emptyList()
}

/** A field the fleet asks for: typed ("text") or picked from [options] ("choice"); a booking lacking a required one is refused. */
internal class StubCustomField(val id: String, val type: String, val name: String, val required: Boolean, val options: List<String> = emptyList())

private val offerStates = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BackendServer, OfferState>())

/** This server's offer state; lock it while reading or changing it. */
internal val BackendServer.offerState: OfferState
    get() = offerStates.getOrPut(this) { OfferState() }

/** Body of a route path request; coordinates come as text. */
private class RoutePathBody(val origin: PointBody?, val destination: PointBody?, val waypoints: List<PointBody>?)

private class PointBody(val latitude: String?, val longitude: String?)

/** A vehicle type's pricing: [baseFare] plus [ratePerKm] for each km, and its wait before pickup. */
internal class VehicleType(val id: String, val baseFare: Double, val ratePerKm: Double, val pickupSeconds: Int)

internal class StubFleet(val id: String, val type: String, val companyName: String, val vehicleTypes: List<VehicleType>)

internal val fleetsByOfferType = mapOf(
    "standard" to listOf(
        StubFleet(
            "city-taxi", "standard", "City Taxi",
            listOf(VehicleType("sedan", 3.0, 1.2, 240), VehicleType("van", 5.0, 1.8, 420))
        ),
        StubFleet("partner-cabs", "partner", "Partner Cabs", listOf(VehicleType("sedan", 2.5, 1.3, 360))),
    ),
    "delivery" to listOf(
        StubFleet(
            "city-courier", "standard", "City Courier",
            listOf(VehicleType("bike", 2.0, 0.8, 300), VehicleType("car", 3.5, 1.0, 480))
        ),
    ),
)

private const val EARTH_RADIUS_METERS = 6_371_000.0

/** Average city speed, 30 km/h. */
private const val CITY_SPEED_METERS_PER_SECOND = 30_000.0 / 3600

/** Latitude and longitude in degrees, or null when either is missing, not a number or out of range. */
internal fun point(latitude: String?, longitude: String?): Pair<Double, Double>? {
    val lat = latitude?.toDoubleOrNull() ?: return null
    val lng = longitude?.toDoubleOrNull() ?: return null
    return if (lat in -90.0..90.0 && lng in -180.0..180.0) lat to lng else null
}

/** Sum of the haversine distances of the legs, in metres. */
internal fun pathDistance(points: List<Pair<Double, Double>>) =
    points.zipWithNext().sumOf { (a, b) ->
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2) * sin(dLng / 2)
        2 * EARTH_RADIUS_METERS * asin(sqrt(h))
    }

internal fun durationSeconds(distanceMeters: Double) = (distanceMeters / CITY_SPEED_METERS_PER_SECOND).roundToInt()

/** The points in the encoded polyline format (1e5 precision, deltas, 5-bit chunks). */
private fun encodePolyline(points: List<Pair<Double, Double>>) = buildString {
    var lastLat = 0L
    var lastLng = 0L
    points.forEach { (lat, lng) ->
        val la = (lat * 1e5).roundToLong()
        val ln = (lng * 1e5).roundToLong()
        encodeValue(la - lastLat)
        encodeValue(ln - lastLng)
        lastLat = la
        lastLng = ln
    }
}

private fun StringBuilder.encodeValue(delta: Long) {
    var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
    while (v >= 0x20) {
        append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
        v = v shr 5
    }
    append((v + 63).toInt().toChar())
}

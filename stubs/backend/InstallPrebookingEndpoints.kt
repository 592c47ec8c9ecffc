package backend

import java.time.OffsetDateTime

/**
 * Changing a booking placed for later, on the backend stand-in: the booking under way takes the new
 * `date`, which must not have passed, or a new vehicle type, flight or addresses; the booking is answered.
 */
internal fun BackendServer.installPrebookingEndpoints() {
    route("PUT", "v1/bookings/{bookingId}/date") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = call.pathParams.getValue("bookingId")
        val date = call.body(DateRecord::class.java)?.date?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
            ?: return@route BackendServer.error(400, "BOOKING-INVALID", "The pickup time is not a date")
        if (date.isBefore(OffsetDateTime.now())) return@route BackendServer.error(400, "BOOKING-DATE-IN-PAST", "The pickup time has passed: choose a later one")
        val current = synchronized(bookingState) { bookingState.currentBookings[token] }
        if (current == null || current["bookingId"] != id) return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $id under way")
        val dated = current + ("date" to date.toString())
        synchronized(bookingState) { bookingState.currentBookings[token] = dated }
        synchronized(mainScreenState) { mainScreenState.bookings[token]?.replaceAll { if (it["bookingId"] == id) dated else it } }
        BackendServer.Reply(200, dated)
    }
    // A change of a booking placed for later: its vehicle type (priced again over its route), its flight or its addresses.
    route("PUT", "v1/bookings/{bookingId}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = call.pathParams.getValue("bookingId")
        val change = call.body(ChangeRecord::class.java) ?: return@route BackendServer.error(400, "BOOKING-INVALID", "The change has no body")
        if (change.flight != null && change.flight.number.isNullOrBlank()) return@route BackendServer.error(400, "FLIGHT-INVALID", "A flight needs its number")
        val current = synchronized(bookingState) { bookingState.currentBookings[token] }
        if (current == null || current["bookingId"] != id) return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $id under way")
        val changed = current.toMutableMap()
        change.pickupAddress?.let { changed["pickupAddress"] = it.stored() ?: return@route BackendServer.error(400, "BOOKING-INVALID", "The pickup has no place") }
        change.dropOffAddress?.let { changed["dropOffAddress"] = it.stored() ?: return@route BackendServer.error(400, "BOOKING-INVALID", "The destination has no place") }
        change.stops?.let { stops -> changed["stops"] = stops.map { it.stored() ?: return@route BackendServer.error(400, "BOOKING-INVALID", "A stop has no place") } }
        change.flight?.let { changed["flight"] = mapOf("airline" to it.airline, "number" to it.number, "time" to it.time, "terminal" to it.terminal) }
        change.vehicleTypeId?.let { changed["vehicleTypeId"] = it }
        val route = (listOf(changed["pickupAddress"]) + (changed["stops"] as? List<*>).orEmpty() + listOf(changed["dropOffAddress"])).mapNotNull { place(it) }
        val fare = standardFare(changed["vehicleTypeId"] as? String, pathDistance(route))
            ?: return@route BackendServer.error(400, "VEHICLE-TYPE-UNKNOWN", "No vehicle type ${changed["vehicleTypeId"]} is offered")
        changed["pricing"] = mapOf("totalPrice" to fare)
        synchronized(bookingState) { bookingState.currentBookings[token] = changed }
        synchronized(mainScreenState) { mainScreenState.bookings[token]?.replaceAll { if (it["bookingId"] == id) changed else it } }
        BackendServer.Reply(200, changed)
    }

}

private class DateRecord(val date: String?)

private class ChangeRecord(val vehicleTypeId: String?, val flight: FlightRecord?, val pickupAddress: PlaceRecord?, val dropOffAddress: PlaceRecord?, val stops: List<PlaceRecord>?)

private class FlightRecord(val airline: String?, val number: String?, val time: String?, val terminal: String?)

private class PlaceRecord(val description: String?, val coordinates: PointRecord?) {
    fun stored() = coordinates?.let { mapOf("description" to description, "coordinates" to mapOf("latitude" to it.latitude, "longitude" to it.longitude)) }
}

private class PointRecord(val latitude: Double, val longitude: Double)

/** The point of an address as the bookings keep it. */
private fun place(address: Any?): Pair<Double, Double>? {
    val point = (address as? Map<*, *>)?.get("coordinates") as? Map<*, *> ?: return null
    return point(point["latitude"]?.toString(), point["longitude"]?.toString())
}

package backend

import java.time.OffsetDateTime

/**
 * Editing an upcoming prebooking of the history on the backend stand-in: the session's kept booking
 * takes the pickup time (which must not have passed), the pickup, stops, destination, flight (with its number) and
 * vehicle type (one of its fleet's) and payment method (one the session stored) that the body holds; the booking is answered.
 */
internal fun BackendServer.installHistoryEditEndpoints() {
    route("PUT", "v1/bookings/history/{bookingId}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = call.pathParams.getValue("bookingId")
        val booking = synchronized(mainScreenState) { mainScreenState.bookings[token]?.firstOrNull { it["id"] == id } }
            ?: return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $id")
        if (booking["status"] != "UPCOMING_BOOKING") return@route BackendServer.error(409, "BOOKING-NOT-EDITABLE", "Only an upcoming booking can be changed")
        val body = call.body(Map::class.java).orEmpty()
        val time = body["pickupTime"]?.let { runCatching { OffsetDateTime.parse(it as String) }.getOrNull() ?: return@route BackendServer.error(400, "BOOKING-INVALID", "The pickup time is not a date") }
        if (time != null && time.isBefore(OffsetDateTime.now())) return@route BackendServer.error(400, "BOOKING-DATE-IN-PAST", "The pickup time has passed: choose a later one")
        if (body["flight"] != null && ((body["flight"] as? Map<*, *>)?.get("number") as? String).isNullOrBlank()) return@route BackendServer.error(400, "FLIGHT-INVALID", "A flight needs its number")
        val types = fleetsByOfferType.values.flatten().firstOrNull { it.id == booking["fleetId"] }?.vehicleTypes.orEmpty()
        if (body["vehicleTypeId"] != null && types.none { it.id == body["vehicleTypeId"] }) return@route BackendServer.error(400, "VEHICLE-TYPE-UNKNOWN", "No vehicle type ${body["vehicleTypeId"]} at this fleet")
        val method = (body["paymentMethod"] as? Map<*, *>)?.get("id") as? String
        if (method != null && synchronized(paymentState) { method !in paymentState.methods[token].orEmpty() }) return@route BackendServer.error(400, "PAYMENT-METHOD-NOT-FOUND", "Pick a stored payment method")
        val edited = booking + listOfNotNull(time?.let { "pickupTime" to it.toString() }, body["stops"]?.let { "stops" to it }, body["pickupAddress"]?.let { "pickupAddress" to it },
            body["dropOffAddress"]?.let { "dropOffAddress" to it }, body["flight"]?.let { "flight" to it }, body["vehicleTypeId"]?.let { "vehicleTypeId" to it }, method?.let { "paymentMethod" to mapOf("id" to it) })
        synchronized(mainScreenState) { mainScreenState.bookings[token]?.replaceAll { if (it["id"] == id) edited else it } }
        BackendServer.Reply(200, edited)
    }
}

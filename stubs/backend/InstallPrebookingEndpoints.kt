package backend

import java.time.OffsetDateTime

/**
 * Changing the pickup time of a booking placed for later, on the backend stand-in: the booking under
 * way takes the new `date`, which must not have passed; the booking is answered.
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
}

private class DateRecord(val date: String?)

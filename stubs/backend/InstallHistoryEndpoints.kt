package backend

/**
 * Ride history endpoints of the backend stand-in: each session's bookings, kept with the main screen's
 * ([MainScreenState.bookings], with the session's current booking, if it holds one), listed by tab a
 * page at a time, newest pickup first.
 */
internal fun BackendServer.installHistoryEndpoints() {
    val state = mainScreenState

    route("GET", "v1/bookings/history") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val tab = call.query["tab"] ?: "past"
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it >= 0 }
            ?: return@route BackendServer.error(400, "PAGE-INVALID", "page is a number of at least 0")
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
        val current = synchronized(bookingState) { bookingState.currentBookings[token] }
        val bookings = synchronized(state) { state.bookings[token].orEmpty() + listOfNotNull(current) }
            .filter { tabOf(it["status"] as? String) == tab }
            .sortedByDescending { it["pickupTime"] as? String }
        val from = page * limit
        BackendServer.Reply(200, mapOf("bookings" to bookings.drop(from).take(limit), "isLastPage" to (from + limit >= bookings.size)))
    }

    route("GET", "v1/bookings/history/{bookingId}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val current = synchronized(bookingState) { bookingState.currentBookings[token] }
        synchronized(state) { state.bookings[token].orEmpty() + listOfNotNull(current) }
            .firstOrNull { it["id"] == call.pathParams["bookingId"] }?.let { BackendServer.Reply(200, it) }
            ?: BackendServer.error(404, "BOOKING-NOT-FOUND", "No such booking")
    }
}

/** The tab a booking of [status] is listed under: upcoming, active (under way) or past. */
private fun tabOf(status: String?) = when (status) {
    "UPCOMING_BOOKING" -> "upcoming"
    in IN_PROGRESS -> "active"
    else -> "past"
}

private const val PAGE_SIZE = 50

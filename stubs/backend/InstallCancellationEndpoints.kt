package backend

/**
 * Cancellation endpoints of the backend stand-in: the reasons a passenger may give for cancelling
 * the session's current booking or one of its upcoming prebookings, by its state, and the
 * cancellation of a booking with one of them.
 * A cancelled booking keeps its reason and comment in every store that holds it and is no longer
 * the session's current one.
 */
internal fun BackendServer.installCancellationEndpoints() {
    route("GET", "v1/bookings/current/cancellation-reasons") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val booking = synchronized(bookingState) { bookingState.currentBookings[token] }
            ?: return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No current booking")
        val reasons = cancellationReasons(booking["status"])
            ?: return@route BackendServer.error(409, "BOOKING-NOT-CANCELLABLE", "A booking in this state can't be cancelled")
        BackendServer.Reply(200, reasons.map { mapOf("type" to it) })
    }

    route("GET", "v1/bookings/{bookingId}/cancellation-reasons") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val booking = sessionBooking(token, call.pathParams.getValue("bookingId"))
            ?: return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No such booking")
        val reasons = cancellationReasons(booking["status"])
            ?: return@route BackendServer.error(409, "BOOKING-NOT-CANCELLABLE", "A booking in this state can't be cancelled")
        BackendServer.Reply(200, reasons.map { mapOf("type" to it) })
    }

    route("POST", "v1/bookings/{bookingId}/cancel") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val bookingId = call.pathParams.getValue("bookingId")
        val booking = sessionBooking(token, bookingId)
            ?: return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $bookingId")
        val body = call.body(Map::class.java).orEmpty()
        val reason = body["cancellationReason"] as? String
        val comment = (body["comment"] as? String)?.trim()
        val reasons = cancellationReasons(booking["status"])
            ?: return@route BackendServer.error(409, "BOOKING-NOT-CANCELLABLE", "A booking in this state can't be cancelled")
        when {
            reason !in reasons -> return@route BackendServer.error(400, "CANCELLATION-REASON-INVALID", "Not a reason for this booking")
            reason == "OTHER" && comment.isNullOrEmpty() -> return@route BackendServer.error(400, "CANCELLATION-COMMENT-MISSING", "Say why you cancel")
        }
        val cancelled = mapOf("status" to "CANCELLED", "cancellationReason" to reason, "comment" to comment)
        synchronized(bookingState) { bookingState.currentBookings.remove(token, booking) }
        synchronized(mainScreenState) {
            mainScreenState.bookings[token]?.replaceAll { if (it["bookingId"] == bookingId || it["id"] == bookingId) it + cancelled else it }
        }
        BackendServer.Reply(200)
    }
}

/** The session's booking [bookingId]: its current one, or one it keeps (an upcoming prebooking). */
private fun BackendServer.sessionBooking(token: String, bookingId: String): Map<String, Any?>? =
    synchronized(bookingState) { bookingState.currentBookings[token] }?.takeIf { it["bookingId"] == bookingId }
        ?: synchronized(mainScreenState) { mainScreenState.bookings[token]?.firstOrNull { it["bookingId"] == bookingId || it["id"] == bookingId } }

/**
 * The reasons offered for a booking in [status]; the wait is a reason only while a driver is looked
 * for or on the way. Null once the driver has the passenger on board or the booking has ended.
 */
private fun cancellationReasons(status: Any?): List<String>? = when (status) {
    "ASSIGNING_DRIVER", "DRIVER_ON_THE_WAY", "DRIVER_ON_THE_WAY_APPROXIMATE_ETA" -> listOf("WAIT_TIME", "BOOKING_UPDATE", "ALTERNATIVE_OPTION", "OTHER")
    "REQUIRES_PAYMENT_CONFIRMATION", "REQUIRES_BOOKING_CONFIRMATION", "CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION", "DRIVER_ARRIVED", "UPCOMING_BOOKING" ->
        listOf("BOOKING_UPDATE", "ALTERNATIVE_OPTION", "OTHER")
    else -> null
}

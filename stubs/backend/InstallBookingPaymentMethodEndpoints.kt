package backend

/**
 * Changing the payment method of the booking under way, on the backend stand-in: a method the session
 * has stored takes the booking's place (as its `paymentMethod` and the `paymentMethodId` that the
 * fare and the tip are charged to); the booking is answered.
 */
internal fun BackendServer.installBookingPaymentMethodEndpoints() {
    route("PUT", "v1/bookings/{bookingId}/payment-method") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = call.pathParams.getValue("bookingId")
        val method = call.body(PaymentMethodRecord::class.java)?.id ?: return@route BackendServer.error(400, "BODY-MISSING", "id is required")
        val current = synchronized(bookingState) { bookingState.currentBookings[token] }
        when {
            current == null || (current["bookingId"] ?: current["id"]) != id -> BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $id under way")
            synchronized(paymentState) { method !in paymentState.methods[token].orEmpty() } ->
                BackendServer.error(400, "PAYMENT-METHOD-NOT-FOUND", "Pick a stored payment method")
            else -> {
                val paid = current + mapOf("paymentMethodId" to method, "paymentMethod" to mapOf("id" to method))
                synchronized(bookingState) { bookingState.currentBookings[token] = paid }
                BackendServer.Reply(200, paid)
            }
        }
    }
}

private class PaymentMethodRecord(val id: String?)

package backend

import com.stripe.android.payments.PaymentAuthentication
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/**
 * Payment authorization (3-D Secure) in the backend stand-in. A booking paid with a payment method
 * whose bank asks for authorization (a test's own call puts it in
 * [PaymentAuthorizationState.methodsRequiringAuthorization]) is kept awaiting its payment's
 * confirmation, and the booking endpoint answers with the client secret of its payment intent.
 * Confirm-payment takes it once Stripe authenticated that intent and moves the booking on: to
 * assigning a driver, or, with a pickup time, to an upcoming booking. `POST v1/bookings/{bookingId}/abort` cancels a booking still awaiting a
 * confirmation, keeping the reason given; `POST v1/bookings/{bookingId}/confirm` confirms one that
 * awaits the passenger's confirmation.
 */
internal fun BackendServer.installPaymentAuthorizationEndpoints() {
    route("POST", "v1/bookings/{bookingId}/abort") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val reason = call.body(AbortBody::class.java)?.serializedError
        moveAwaitingBooking(token, call.pathParams.getValue("bookingId"), AWAITING, "CANCELLED", reason)
    }

    route("POST", "v1/bookings/{bookingId}/confirm") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        moveAwaitingBooking(token, call.pathParams.getValue("bookingId"), AWAITING - "REQUIRES_PAYMENT_CONFIRMATION", null, null)
    }
}

/** The statuses of a booking that waits for a confirmation. */
private val AWAITING = setOf("REQUIRES_PAYMENT_CONFIRMATION", "REQUIRES_BOOKING_CONFIRMATION", "CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION")

/** Whether a payment of [paymentMethodId] by the session of [token] must be authorised by the card's bank. */
internal fun BackendServer.requiresAuthorization(token: String, paymentMethodId: String?) =
    synchronized(paymentAuthorizationState) { paymentMethodId in paymentAuthorizationState.methodsRequiringAuthorization[token].orEmpty() }

/** The answer to a booking kept awaiting its payment's authorization: the client secret of its payment intent. */
internal fun BackendServer.authorizationRequired(booking: Map<String, Any?>): BackendServer.Reply {
    val secret = "pi_${UUID.randomUUID()}_secret"
    synchronized(paymentAuthorizationState) { paymentAuthorizationState.clientSecrets[booking["bookingId"] as String] = secret }
    return BackendServer.Reply(
        402,
        mapOf(
            "code" to "PAYMENT-AUTHORIZATION-REQUIRED", "message" to "Your bank asks you to authorise this payment",
            "clientSecret" to secret, "paymentMethodId" to booking["paymentMethodId"],
        ),
    )
}

/** Whether the payment of [bookingId] may be confirmed: it needs no authorization, or Stripe authenticated its intent. */
internal fun BackendServer.paymentAuthorised(bookingId: String) =
    synchronized(paymentAuthorizationState) { paymentAuthorizationState.clientSecrets[bookingId] }?.let { PaymentAuthentication.isAuthenticated(it) } ?: true

/** The payment of [bookingId] is confirmed: a booking awaiting it goes on. */
internal fun BackendServer.paymentConfirmed(token: String, bookingId: String) {
    moveAwaitingBooking(token, bookingId, setOf("REQUIRES_PAYMENT_CONFIRMATION"), null, null)
}

/**
 * Gives the session's booking [bookingId] the status [to] when it is in one of [from]; one that is
 * not, is refused. No [to] moves it on: one with a pickup time becomes upcoming, else it is assigned a driver.
 */
private fun BackendServer.moveAwaitingBooking(token: String, bookingId: String, from: Set<String>, next: String?, reason: String?): BackendServer.Reply {
    val booking = synchronized(bookingState) { bookingState.currentBookings[token] }?.takeIf { it["bookingId"] == bookingId }
        ?: synchronized(mainScreenState) { mainScreenState.bookings[token]?.firstOrNull { it["bookingId"] == bookingId } }
        ?: return BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $bookingId")
    if (booking["status"] !in from) return BackendServer.error(409, "BOOKING-NOT-AWAITING-CONFIRMATION", "Booking $bookingId is ${booking["status"]}")
    val to = next ?: if (booking["date"] != null) "UPCOMING_BOOKING" else "ASSIGNING_DRIVER"
    val moved = booking + mapOf("status" to to) + (reason?.let { mapOf("cancellationReason" to it) } ?: emptyMap())
    synchronized(bookingState) {
        if (bookingState.currentBookings[token]?.get("bookingId") == bookingId) {
            if (to == "CANCELLED") bookingState.currentBookings.remove(token) else bookingState.currentBookings[token] = moved
        }
    }
    synchronized(mainScreenState) { mainScreenState.bookings[token]?.replaceAll { if (it["bookingId"] == bookingId) moved else it } }
    return BackendServer.Reply(204)
}

/** What the payment authorization keeps for one server; guarded by itself. */
internal class PaymentAuthorizationState {
    /** The payment methods of each session token whose payments the card's bank asks to authorise. */
    val methodsRequiringAuthorization = mutableMapOf<String, MutableSet<String>>()

    /** The client secret of the payment intent of each booking that needs authorization, by booking id. */
    val clientSecrets = mutableMapOf<String, String>()
}

private class AbortBody(val serializedError: String?)

private val paymentAuthorizationStates = Collections.synchronizedMap(WeakHashMap<BackendServer, PaymentAuthorizationState>())

/** This server's payment authorization state; lock it while reading or changing it. */
internal val BackendServer.paymentAuthorizationState: PaymentAuthorizationState
    get() = paymentAuthorizationStates.getOrPut(this) { PaymentAuthorizationState() }

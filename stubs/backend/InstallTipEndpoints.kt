package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Tip endpoints of the backend stand-in: per session token, the tip amounts offered as presets and
 * the passenger's default tip, a preset or a custom amount of at least [MIN_TIP]; and the tip after
 * a trip, charged to the finished booking's stored payment method and kept on that booking (in the
 * bookings of [mainScreenState]); and the tip set during a ride, kept on the booking under way to be
 * charged with its fare (set again, it takes the place of the last).
 */
internal fun BackendServer.installTipEndpoints() {
    val state = tipState

    route("GET", "v1/passenger/tip-settings") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { BackendServer.Reply(200, TipSettingsRecord(PRESETS, state.defaults[token])) }
    }

    route("PUT", "v1/passenger/tip-settings/default") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val tip = call.body(DefaultTipRecord::class.java)
            ?: return@route BackendServer.error(400, "BODY-MISSING", "amount is required")
        when {
            !tip.custom && tip.amount !in PRESETS -> BackendServer.error(400, "TIP-NOT-OFFERED", "${tip.amount} is not a preset")
            tip.amount < MIN_TIP -> BackendServer.error(400, "TIP-TOO-LOW", "A tip is at least $MIN_TIP")
            else -> {
                synchronized(state) { state.defaults[token] = tip }
                BackendServer.Reply(200, tip)
            }
        }
    }

    // The session's last finished booking that has no tip yet, 404 when there is none.
    route("GET", "v1/bookings/tip-due") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(mainScreenState) { mainScreenState.bookings[token].orEmpty().lastOrNull { it["status"] == "COMPLETED" && it["tip"] == null } }
            ?.let { BackendServer.Reply(200, it.withId()) } ?: BackendServer.error(404, "NO-TIP-DUE", "No finished booking is due a tip")
    }

    route("GET", "v1/bookings/{bookingId}/tip") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        finishedBooking(token, call.pathParams.getValue("bookingId"))?.let { BackendServer.Reply(200, it.withId()) }
            ?: BackendServer.error(404, "BOOKING-NOT-FOUND", "No finished booking ${call.pathParams["bookingId"]}")
    }

    // Charges the tip to the booking's stored payment method, which the session must still hold.
    route("POST", "v1/bookings/{bookingId}/tip") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = call.pathParams.getValue("bookingId")
        val tip = call.body(TipPaymentRecord::class.java) ?: return@route BackendServer.error(400, "BODY-MISSING", "amount is required")
        val booking = finishedBooking(token, id) ?: return@route BackendServer.error(404, "BOOKING-NOT-FOUND", "No finished booking $id")
        val method = booking["paymentMethodId"] as? String
        when {
            booking["tip"] != null -> BackendServer.error(409, "DUPLICATE_PAYMENT", "Booking $id has a tip already")
            tip.amount < MIN_TIP -> BackendServer.error(400, "TIP-TOO-LOW", "A tip is at least $MIN_TIP")
            method == null || synchronized(paymentState) { paymentState.methods[token]?.containsKey(method) } != true ->
                BackendServer.error(400, "PAYMENT_METHOD_NOT_ALLOWED", "Booking $id has no stored payment method")
            else -> {
                val charged = mapOf("amount" to tip.amount, "currency" to tip.currency, "paymentMethodId" to method)
                synchronized(mainScreenState) {
                    val bookings = mainScreenState.bookings.getValue(token)
                    bookings[bookings.indexOf(booking)] = booking + ("tip" to charged)
                }
                BackendServer.Reply(200, mapOf("capturedTip" to mapOf("amount" to tip.amount, "currency" to tip.currency)))
            }
        }
    }

    route("PUT", "v1/bookings/{bookingId}/tip") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = call.pathParams.getValue("bookingId")
        val tip = call.body(TipPaymentRecord::class.java) ?: return@route BackendServer.error(400, "BODY-MISSING", "amount is required")
        fun tipped(booking: Map<String, Any?>) =
            if ((booking["bookingId"] ?: booking["id"]) == id) booking + ("tip" to mapOf("amount" to tip.amount, "currency" to tip.currency)) else booking
        val current = synchronized(bookingState) { bookingState.currentBookings[token] }
        when {
            current == null || (current["bookingId"] ?: current["id"]) != id -> BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $id under way")
            tip.amount < MIN_TIP -> BackendServer.error(400, "TIP-TOO-LOW", "A tip is at least $MIN_TIP")
            else -> {
                synchronized(bookingState) { bookingState.currentBookings.computeIfPresent(token) { _, it -> tipped(it) } }
                synchronized(mainScreenState) { mainScreenState.bookings[token]?.replaceAll(::tipped) }
                BackendServer.Reply(200, mapOf("amount" to tip.amount, "currency" to tip.currency))
            }
        }
    }
}

private fun BackendServer.finishedBooking(token: String, id: String): Map<String, Any?>? = synchronized(mainScreenState) {
    mainScreenState.bookings[token].orEmpty().firstOrNull { (it["bookingId"] ?: it["id"]) == id && it["status"] == "COMPLETED" }
}

/** The booking as the app reads it, under its id as well. */
private fun Map<String, Any?>.withId() = this + ("id" to (this["id"] ?: this["bookingId"]))

private class TipPaymentRecord(val amount: Double, val currency: String?)

/** The amounts offered, as the app offers them after a trip paid in money. */
private val PRESETS = listOf(1.0, 3.0, 5.0, 10.0)

private const val MIN_TIP = 1.0

internal class DefaultTipRecord(val amount: Double, val custom: Boolean)

private class TipSettingsRecord(val presets: List<Double>, val defaultTip: DefaultTipRecord?)

/** What the tip endpoints keep for one server; guarded by itself. */
internal class TipState {
    /** The default tip of each session token that set one. */
    val defaults = mutableMapOf<String, DefaultTipRecord>()
}

private val tipStates = Collections.synchronizedMap(WeakHashMap<BackendServer, TipState>())

internal val BackendServer.tipState: TipState
    get() = tipStates.getOrPut(this) { TipState() }

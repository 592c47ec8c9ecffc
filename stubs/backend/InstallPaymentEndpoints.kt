package backend

import com.stripe.android.paymentsheet.PaymentSheet
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/**
 * Payment endpoints of the backend stand-in: payment methods kept per session token, and payment
 * confirmation for the bookings that [PaymentState.knownBookingIds] holds.
 */
internal fun BackendServer.installPaymentEndpoints() {
    val state = paymentState

    route("POST", "v1/payment/methods") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val providerName = call.providerName() ?: return@route missingProviderName()
        val id = UUID.randomUUID().toString()
        val secret = "${id}_secret_${UUID.randomUUID()}"
        synchronized(state) { state.setupIntents.getOrPut(token) { linkedMapOf() }[id] = providerName to secret }
        BackendServer.Reply(201, mapOf("id" to id, "secret" to secret))
    }

    route("GET", "v1/payment/methods") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val providerName = call.query["paymentProviderName"]?.takeIf { it.isNotBlank() }
            ?: return@route missingProviderName()
        val ids = synchronized(state) { state.methodsOf(token).filterValues { it == providerName }.keys.toList() }
        BackendServer.Reply(200, ids.map { mapOf("id" to it, "accountType" to if (it in state.businessMethodIds) "BUSINESS" else "PERSONAL") })
    }

    route("DELETE", "v1/payment/methods/{paymentMethodId}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val providerName = call.providerName() ?: return@route missingProviderName()
        val id = call.pathParams.getValue("paymentMethodId")
        synchronized(state) {
            val methods = state.methodsOf(token)
            when (methods?.get(id)) {
                null -> BackendServer.error(404, "PAYMENT-METHOD-NOT-FOUND", "No payment method $id")
                providerName -> BackendServer.Reply(204).also { methods.remove(id) }
                else -> BackendServer.error(400, "PAYMENT-PROVIDER-MISMATCH", "Payment method $id is not at $providerName")
            }
        }
    }

    route("POST", "v1/bookings/{bookingId}/confirm-payment") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        if (call.query["lang"].isNullOrBlank()) return@route BackendServer.error(400, "LANG-MISSING", "lang is required")
        val bookingId = call.pathParams.getValue("bookingId")
        synchronized(state) {
            when {
                bookingId !in state.knownBookingIds -> BackendServer.error(404, "BOOKING-NOT-FOUND", "No booking $bookingId")
                state.methodsOf(token).isEmpty() -> BackendServer.error(400, "NO-PAYMENT-METHOD", "Add a payment method first")
                !paymentAuthorised(bookingId) -> BackendServer.error(402, "PAYMENT-NOT-AUTHORISED", "The bank did not authorise this payment")
                else -> BackendServer.Reply(204).also { state.paidBookingIds += bookingId }
            }
        }.also { if (it.status == 204) paymentConfirmed(token, bookingId) }
    }
}

/** What the payment endpoints keep for one server; guarded by itself. */
internal class PaymentState {
    /** Provider names of payment methods, by session token and then by payment method id. */
    val methods = mutableMapOf<String, MutableMap<String, String>>()

    /** Provider name and client secret of the setup intents not confirmed yet, by session token and method id. */
    val setupIntents = mutableMapOf<String, MutableMap<String, Pair<String, String>>>()

    /**
     * The payment methods of [token]: a card joins them once Stripe has confirmed its setup intent;
     * a refused one never does.
     */
    fun methodsOf(token: String): MutableMap<String, String> {
        val methods = methods.getOrPut(token) { linkedMapOf() }
        setupIntents[token]?.entries?.removeAll { (id, intent) ->
            PaymentSheet.isConfirmed(intent.second).also { if (it) methods[id] = intent.first }
        }
        return methods
    }

    /** Ids of the payment methods paid by a business account; only a test's own call adds one. */
    val businessMethodIds = mutableSetOf<String>()

    /** Ids of the bookings made so far; the booking endpoints add to it. */
    val knownBookingIds = mutableSetOf<String>()

    /** Ids of the bookings whose payment was confirmed. */
    val paidBookingIds = mutableSetOf<String>()
}

private val paymentStates = Collections.synchronizedMap(WeakHashMap<BackendServer, PaymentState>())

/** This server's payment state; lock it while reading or changing it. */
internal val BackendServer.paymentState: PaymentState
    get() = paymentStates.getOrPut(this) { PaymentState() }

/** The body of the payment method requests. */
private class PaymentMethodBody(val paymentProviderName: String?)

private fun BackendServer.Call.providerName() =
    body(PaymentMethodBody::class.java)?.paymentProviderName?.takeIf { it.isNotBlank() }

private fun missingProviderName() = BackendServer.error(400, "PROVIDER-NAME-MISSING", "paymentProviderName is required")


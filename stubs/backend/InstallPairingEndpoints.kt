package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Pair & Pay endpoints of the backend stand-in: the rides open to pairing, each under the code its
 * driver shows (set by a test's own call), found by that code for a passenger to whom Pair & Pay is
 * open (the pickup endpoints keep who that is), then paired with the passenger and paid with one of
 * their stored payment methods.
 */
internal fun BackendServer.installPairingEndpoints() {
    val state = pairingState

    route("GET", "v1/pairing/{code}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        if (synchronized(pickupState) { token !in pickupState.pairPayPassengers }) return@route disabled()
        val ride = synchronized(state) { state.rides[call.pathParams.getValue("code")]?.takeIf { it.paidBy == null } }
            ?: return@route BackendServer.error(404, "BOOKING-PAIRING-SERVICE-4", "No ride to pair with this code")
        BackendServer.Reply(200, listOf(mapOf("id" to ride.id, "driverName" to ride.driverName, "vehicleDescription" to ride.vehicle, "price" to ride.price)))
    }

    route("POST", "v1/pairing/{code}/payment") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        if (synchronized(pickupState) { token !in pickupState.pairPayPassengers }) return@route disabled()
        val body = call.body(PairingPaymentBody::class.java)
        val stored = synchronized(paymentState) { paymentState.methods[token].orEmpty().keys.toSet() }
        synchronized(state) {
            val ride = state.rides[call.pathParams.getValue("code")]
            when {
                ride == null || ride.id != body?.rideId || ride.paidBy != null ->
                    BackendServer.error(404, "BOOKING-PAIRING-SERVICE-4", "No ride to pair with this code")
                body.destination.isNullOrBlank() -> BackendServer.error(400, "DESTINATION-MISSING", "Set the destination first")
                body.paymentMethodId !in stored -> BackendServer.error(400, "PAYMENT-METHOD-NOT-FOUND", "Pick a stored payment method")
                else -> {
                    ride.paidBy = token
                    ride.paymentMethodId = body.paymentMethodId
                    ride.destination = body.destination
                    BackendServer.Reply(200, mapOf("rideId" to ride.id))
                }
            }
        }
    }
}

/** A ride open to pairing; once paid it holds who paid, with which method, and to where. */
internal class PairingRide(val id: String, val driverName: String, val vehicle: String, val price: String) {
    var paidBy: String? = null
    var paymentMethodId: String? = null
    var destination: String? = null
}

/** What the pairing endpoints keep for one server: the rides by their code; guarded by itself. */
internal class PairingState {
    val rides = mutableMapOf<String, PairingRide>()
}

private class PairingPaymentBody(val rideId: String?, val paymentMethodId: String?, val destination: String?)

private fun disabled() = BackendServer.error(403, "BOOKING-PAIRING-SERVICE-19", "Pair & Pay is not open to you")

private val pairingStates = Collections.synchronizedMap(WeakHashMap<BackendServer, PairingState>())

/** This server's pairing state; lock it while reading or changing it. */
internal val BackendServer.pairingState: PairingState
    get() = pairingStates.getOrPut(this) { PairingState() }

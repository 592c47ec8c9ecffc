package backend

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import kotlin.math.roundToLong

/**
 * The delivery order endpoint of the backend stand-in: an order is priced from its route (the
 * delivery fleet's vehicle type, base fare plus distance times rate) and kept per session token; it
 * becomes the passenger's delivery under way. An order without a name, or without a pickup, a
 * drop-off or a vehicle type of the delivery fleet, is refused. One paid by a card whose bank asks to
 * authorise the payment is answered as such a booking is (`InstallPaymentAuthorizationEndpoints.kt`).
 */
internal fun BackendServer.installDeliveryEndpoints() {
    route("POST", "v1/deliveries") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val body = call.body(DeliveryOrderBody::class.java)
            ?: return@route BackendServer.error(400, "INVALID-DELIVERY", "The order has no body")
        val name = body.name?.takeIf { it.isNotBlank() }
            ?: return@route BackendServer.error(400, "INVALID-DELIVERY", "name is required")
        val from = body.pickup?.coordinates?.let { point(it.latitude, it.longitude) }
            ?: return@route BackendServer.error(400, "INVALID-COORDINATES", "pickup must have valid coordinates")
        val to = body.destination?.coordinates?.let { point(it.latitude, it.longitude) }
            ?: return@route BackendServer.error(400, "INVALID-COORDINATES", "destination must have valid coordinates")
        val type = fleetsByOfferType.getValue("delivery").firstOrNull { it.id == body.fleetId }?.vehicleTypes
            ?.firstOrNull { it.id == body.vehicleTypeId }
            ?: return@route BackendServer.error(400, "INVALID-OFFER", "No delivery vehicle type ${body.vehicleTypeId} at ${body.fleetId}")
        val fare = ((type.baseFare + pathDistance(listOf(from, to)) / 1000 * type.ratePerKm) * 100).roundToLong() / 100.0
        val order = DeliveryOrderRecord(
            name, body.orderReference, body.pickup?.description, body.destination?.description, body.date, body.paymentMethodId, fare,
        )
        synchronized(deliveryOrders) { deliveryOrders.getOrPut(token) { mutableListOf() } += order }
        synchronized(pickupState) { pickupState.deliveries[token] = body.orderReference ?: name }
        if (!requiresAuthorization(token, body.paymentMethodId)) return@route BackendServer.Reply(201, order)
        // Paid by a card whose bank asks to authorise it: the order is the session's booking awaiting its payment's confirmation.
        val booking = mapOf("bookingId" to UUID.randomUUID().toString(), "status" to "REQUIRES_PAYMENT_CONFIRMATION", "date" to body.date,
            "paymentMethodId" to body.paymentMethodId, "pricing" to mapOf("totalPrice" to fare))
        synchronized(bookingState) { bookingState.currentBookings[token] = booking }
        synchronized(paymentState) { paymentState.knownBookingIds += booking["bookingId"] as String }
        authorizationRequired(booking)
    }
}

/** A delivery order as the backend keeps it; a null date means as soon as possible. */
internal data class DeliveryOrderRecord(
    val name: String,
    val orderReference: String?,
    val pickup: String?,
    val destination: String?,
    val date: String?,
    val paymentMethodId: String?,
    val fare: Double,
)

private class DeliveryOrderBody(
    val pickup: AddressBody?,
    val destination: AddressBody?,
    val fleetId: String?,
    val vehicleTypeId: String?,
    val date: String?,
    val paymentMethodId: String?,
    val name: String?,
    val orderReference: String?,
)

private class AddressBody(val description: String?, val coordinates: CoordinatesBody?)

private class CoordinatesBody(val latitude: String?, val longitude: String?)

private val deliveryOrderStates = Collections.synchronizedMap(WeakHashMap<BackendServer, MutableMap<String, MutableList<DeliveryOrderRecord>>>())

/** This server's delivery orders by session token; lock it while reading or changing it. */
internal val BackendServer.deliveryOrders: MutableMap<String, MutableList<DeliveryOrderRecord>>
    get() = deliveryOrderStates.getOrPut(this) { mutableMapOf() }

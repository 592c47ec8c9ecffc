package backend

import java.time.OffsetDateTime
import java.util.UUID

/**
 * The place-booking endpoint of the backend stand-in (`POST v1/bookings`): a booking made now for
 * the session, under a reference of its own that ride tracking follows it by and paid by the payment method it names, priced as its offer and holding the passenger's note for the driver, the fleet's custom fields filled and the code of the coupon put on it, becomes the session's current booking and one of its bookings
 * under way. It is refused when its vehicle type is not offered, when a required custom field is left empty, when its pickup is at an airport and it names no flight, when its payment method is not one
 * the session saved (nor Google Pay with its payment data's token), or when the session has a booking under way and the passenger did not say to
 * book again. A booking with a pickup time (`date`) is one for later: it is kept with that time as an
 * upcoming booking, and refused when the time has passed.
 */
internal fun BackendServer.installPlaceBookingEndpoints() {
    route("POST", "v1/bookings") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val body = call.body(PlaceBookingBody::class.java) ?: return@route refused(400, "BOOKING-INVALID", "The booking has no body", null)
        val pickup = body.pickup?.let { point(it.latitude, it.longitude) } ?: return@route refused(400, "BOOKING-INVALID", "A pickup is needed", "pickup")
        val destination = body.destination?.let { point(it.latitude, it.longitude) }
            ?: return@route refused(400, "BOOKING-INVALID", "A destination is needed", "destination")
        val fare = standardFare(body.vehicleTypeId, pathDistance(listOf(pickup, destination)))
            ?: return@route refused(400, "VEHICLE-TYPE-UNKNOWN", "No vehicle type ${body.vehicleTypeId} is offered", "vehicleTypeId")
        // Google Pay pays with the token of its payment data, made for this booking; any other method is one the session saved.
        val paidByGooglePay = body.paymentMethodId == "googlePay" && !body.paymentToken.isNullOrBlank()
        if (!paidByGooglePay && synchronized(paymentState) { body.paymentMethodId !in paymentState.methods[token].orEmpty() }) {
            return@route refused(400, "PAYMENT-METHOD-NOT-ALLOWED", "This payment method can't pay for bookings: choose another", "paymentMethodId")
        }
        val date = body.date?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() ?: return@route refused(400, "BOOKING-INVALID", "The pickup time is not a date", "date") }
        if (date != null && date.isBefore(OffsetDateTime.now())) {
            return@route refused(400, "BOOKING-DATE-IN-PAST", "The pickup time has passed: choose a later one", "date")
        }
        val missing = synchronized(offerState) { offerState.customFields }.firstOrNull { it.required && body.customFields?.get(it.id).isNullOrBlank() }
        if (missing != null) return@route refused(400, "CUSTOM-FIELDS-REQUIRED", "${missing.name} is required", missing.id)
        if (body.flight?.number.isNullOrBlank() && synchronized(offerState) { offerState.airports }.any { pathDistance(listOf(pickup, it)) < 1000 }) {
            return@route refused(400, "FLIGHT-INFO-REQUIRED", "A pickup at an airport needs its flight", "flight")
        }
        synchronized(mainScreenState) {
            val bookings = mainScreenState.bookings.getOrPut(token) { mutableListOf() }
            if (body.forced != true && bookings.any { it["status"] in IN_PROGRESS }) {
                return@route refused(409, "DUPLICATE-BOOKING-NOT-ACKNOWLEDGED", "You have a ride under way already: book another?", null)
            }
            val id = UUID.randomUUID().toString()
            val booking = mapOf(
                "bookingId" to id, "id" to id, "reference" to id.take(8).uppercase(), "status" to if (requiresAuthorization(token, body.paymentMethodId)) "REQUIRES_PAYMENT_CONFIRMATION" else if (date == null) "ASSIGNING_DRIVER" else "UPCOMING_BOOKING", "date" to body.date, "vehicleTypeId" to body.vehicleTypeId, "paymentMethodId" to body.paymentMethodId, "paymentToken" to body.paymentToken,
                "pickupAddress" to address(body.pickupDescription, pickup), "dropOffAddress" to address(body.destinationDescription, destination),
                "stops" to body.stops.orEmpty().map { mapOf("description" to it.description, "coordinates" to it.coordinates) },
                "pricing" to mapOf("totalPrice" to fare), "notes" to body.notes, "customFields" to body.customFields,
                "paymentMethod" to mapOf("id" to body.paymentMethodId),
                "flight" to body.flight?.let { mapOf("airline" to it.airline, "number" to it.number, "time" to it.time, "terminal" to it.terminal) },
                "coupon" to synchronized(couponState) { couponState.bookingCoupons.remove(token) }?.code,
            )
            bookings += booking
            synchronized(bookingState) { bookingState.currentBookings[token] = booking }
            synchronized(paymentState) { paymentState.knownBookingIds += id }
            if (booking["status"] == "REQUIRES_PAYMENT_CONFIRMATION") authorizationRequired(booking) else BackendServer.Reply(201, booking)
        }
    }
}

private fun refused(status: Int, code: String, message: String, field: String?) =
    BackendServer.Reply(status, mapOf("code" to code, "message" to message, "field" to field))

private fun address(description: String?, point: Pair<Double, Double>) =
    mapOf("description" to description, "coordinates" to mapOf("latitude" to point.first, "longitude" to point.second))

/** Body of a booking request; coordinates come as text. */
private class PlaceBookingBody(
    val pickup: BookingPointBody?, val pickupDescription: String?, val destination: BookingPointBody?, val destinationDescription: String?,
    val vehicleTypeId: String?, val paymentMethodId: String?, val forced: Boolean?, val notes: String?, val date: String?,
    val customFields: Map<String, String>?, val flight: FlightBody?, val paymentToken: String?, val stops: List<StopBody>?,
)

private class StopBody(val description: String?, val coordinates: Map<String, Double>?)

private class FlightBody(val airline: String?, val number: String?, val time: String?, val terminal: String?)

private class BookingPointBody(val latitude: String?, val longitude: String?)

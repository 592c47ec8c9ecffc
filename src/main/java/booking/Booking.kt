package booking

import com.belronex.core.domain.model.address.DomainAddress

/**
 * One booking as the app holds it: its status, where it picks up and drops off, and when a booking
 * ahead picks up; in the ride history also its id, pickup time (ISO date and time), stops, price,
 * driver and whether it waits for the passenger's confirmation; while tracked, its reference, the
 * driver's number and car, the minutes the driver needs to the pickup, where the driver is and the
 * link that shares the trip, the tip set during the ride and the payment method it is paid with; a
 * prebooking's flight, fleet and vehicle type; the card details and coupon that a fare estimate is asked with.
 */
data class Booking(
    val status: BookingStatus = BookingStatus.UNKNOWN,
    val pickupAddress: DomainAddress? = null,
    val dropOffAddress: DomainAddress? = null,
    val pickupDate: String? = null,
    val assigningState: model.AssigningState? = null,
    val bookingId: String? = null,
    val id: String? = null,
    val pickupTime: String? = null,
    val stops: List<DomainAddress>? = null,
    val pricing: Pricing? = null,
    val driver: String? = null,
    val requiresConfirmation: Boolean? = null,
    val reference: String? = null,
    val monetaryDetails: MonetaryDetails? = null,
    val driverPhone: String? = null,
    val vehicle: String? = null,
    val eta: Int? = null,
    val driverLatitude: Double? = null,
    val driverLongitude: Double? = null,
    val shareUrl: String? = null,
    val details: RideDetails? = null,
    val tip: BookingTip? = null,
    val paymentMethod: payment.PaymentMethodDetails? = null,
    val flight: passenger.placebooking.BookingFlight? = null,
    val fleetId: String? = null,
    val vehicleTypeId: String? = null,
    val paymentDetails: payment.PaymentMethodDetails? = null,
    // Not read from the backend, whose booking names its coupon by its code alone.
    @Transient val coupon: com.belronex.core.data.model.coupon.Coupon? = null,
) {
    /** The addresses that an address edit changes, matched by id (a prebooking's stops). */
    var addresses: List<DomainAddress>? = null
}

/** A tip on a booking: its amount in its currency. */
data class BookingTip(val amount: Double?, val currency: String?)

/** The ride of a booking as the dispatch system knows it. */
data class RideDetails(val rideId: String?)

/** Whether the ride is under way: from looking for a driver until the trip completes. */
fun Booking.isInProgress() = status.ordinal in BookingStatus.ASSIGNING_DRIVER.ordinal..BookingStatus.COMPLETING_NEARBY_TRIP.ordinal

/** What a booking costs, in the session's currency, and the fees that make it up. */
data class Pricing(val totalPrice: Double?, val fees: List<Fee>? = null) : java.io.Serializable

/** One fee of a booking's price: its name and amount. */
data class Fee(val name: String?, val amount: Double?) : java.io.Serializable

/** The booking's money: how its tips are offered. */
data class MonetaryDetails(val amount: MonetaryAmount?)

data class MonetaryAmount(val type: tips.TipType?)

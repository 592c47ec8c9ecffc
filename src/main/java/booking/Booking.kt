package booking

import com.belronex.core.domain.model.address.DomainAddress

/**
 * One booking as the app holds it: its status, where it picks up and drops off, and when a booking
 * ahead picks up; in the ride history also its id, pickup time (ISO date and time), stops, price,
 * driver and whether it waits for the passenger's confirmation.
 */
data class Booking(
    val status: BookingStatus = BookingStatus.UNKNOWN,
    val pickupAddress: DomainAddress? = null,
    val dropOffAddress: DomainAddress? = null,
    val pickupDate: String? = null,
    val id: String? = null,
    val pickupTime: String? = null,
    val stops: List<DomainAddress>? = null,
    val pricing: Pricing? = null,
    val driver: String? = null,
    val requiresConfirmation: Boolean? = null,
)

/** What a booking costs, in the session's currency. */
data class Pricing(val totalPrice: Double?)

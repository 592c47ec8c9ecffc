package booking

import com.belronex.core.domain.model.address.DomainAddress

/** One booking as the app holds it: its status, where it picks up and drops off, and when a booking ahead picks up. */
data class Booking(
    val status: BookingStatus = BookingStatus.UNKNOWN,
    val pickupAddress: DomainAddress? = null,
    val dropOffAddress: DomainAddress? = null,
    val pickupDate: String? = null,
    val assigningState: model.AssigningState? = null,
    val bookingId: String? = null,
)

/** Whether the ride is under way: from looking for a driver until the trip completes. */
fun Booking.isInProgress() = status.ordinal in BookingStatus.ASSIGNING_DRIVER.ordinal..BookingStatus.COMPLETING_NEARBY_TRIP.ordinal

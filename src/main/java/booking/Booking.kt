package booking

import com.belronex.core.domain.model.address.DomainAddress

/** One booking as the app holds it: its status, where it picks up and drops off, and when a booking ahead picks up. */
data class Booking(
    val status: BookingStatus = BookingStatus.UNKNOWN,
    val pickupAddress: DomainAddress? = null,
    val dropOffAddress: DomainAddress? = null,
    val pickupDate: String? = null,
    val assigningState: model.AssigningState? = null,
)

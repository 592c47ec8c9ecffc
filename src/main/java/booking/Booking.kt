package booking

import com.belronex.core.domain.model.address.DomainAddress

/** One booking as the app holds it: its status and where it picks up and drops off. */
data class Booking(
    val status: BookingStatus = BookingStatus.UNKNOWN,
    val pickupAddress: DomainAddress? = null,
    val dropOffAddress: DomainAddress? = null,
)

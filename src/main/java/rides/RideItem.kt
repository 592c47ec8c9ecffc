package rides

import booking.PrebookStatus

/** A ride's summary card: a title and subtitle row, each with an end text, and its addresses. */
data class RideItem(
    val title: String?,
    val titleEnd: String,
    val subtitle: String?,
    val subtitleEnd: String?,
    val pickupAddress: String?,
    val destinationAddress: String?,
    val viaAddresses: List<String>,
    val status: PrebookStatus,
    val authenticationRequired: Boolean,
)

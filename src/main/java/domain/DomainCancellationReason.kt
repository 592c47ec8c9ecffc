package domain

/** A cancellation reason that the backend offers for a booking; a typed one carries its [text]. */
data class DomainCancellationReason(val type: DomainCancellationReasonType, val text: String? = null)

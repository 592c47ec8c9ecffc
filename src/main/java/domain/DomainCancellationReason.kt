package domain

/** A cancellation reason that the backend offers for a booking. */
data class DomainCancellationReason(val type: DomainCancellationReasonType)

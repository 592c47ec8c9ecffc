package domain

/** A cancellation as the passenger gives it: the chosen reason and any comment. */
data class CancellationReason(
    val reasonCode: DomainCancellationReasonType,
    val comment: String?,
)

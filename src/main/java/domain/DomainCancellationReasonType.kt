package domain

/**
 * Why the passenger cancels; the reason list shows these in this order, and the cancellation body
 * sends the constant's name.
 */
enum class DomainCancellationReasonType {
    WAIT_TIME,
    BOOKING_UPDATE,
    ALTERNATIVE_OPTION,
    OTHER,
}

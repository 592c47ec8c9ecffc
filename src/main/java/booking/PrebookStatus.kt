package booking

/**
 * A prebooking's status, in the order whose positions `statusToBadgeStyle` reads (2 pending, 4 and 5
 * confirmed, 6 dispatched, 7 cancelled, 8 and 11 completed, 9 expired; the others show no badge).
 */
enum class PrebookStatus {
    UNKNOWN,
    CREATED,
    PENDING,
    AWAITING_PAYMENT,
    CONFIRMED,
    ACCEPTED,
    DISPATCHED,
    CANCELLED,
    COMPLETED,
    EXPIRED,
    FAILED,
    CLOSED,
}

/** A ride still ahead keeps its title and shows its badge in the subtitle row; an ended one shows it in place of the title. */
fun showsBadgeInSubtitleRow(status: PrebookStatus): Boolean = status.ordinal in 2..6

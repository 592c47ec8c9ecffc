package tracking

/** Names of the booking flow's analytics events. */
/** The pickup sheet's banner asking to rate the latest trip was tapped. */
object RatingBannerClickedEvent

object TrackingEvents {
    const val paymentSelect = "payment_select"
}

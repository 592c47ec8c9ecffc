package tracking

/** Names of the booking flow's analytics events. */
object TrackingEvents {
    const val paymentSelect = "payment_select"
}

package delivery

/** The passenger's partner delivery: one under way, or none. */
sealed class DeliveryStatus {
    data class Active(val delivery: Delivery) : DeliveryStatus()

    object None : DeliveryStatus()
}

/** A delivery under way, with the label the backend gives it. */
data class Delivery(val label: String?)

/** Where the delivery flow is opened. */
sealed class DeliveryNavigation {
    /** Opens the delivery flow. */
    object Open : DeliveryNavigation()
}

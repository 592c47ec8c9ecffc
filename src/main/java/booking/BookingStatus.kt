package booking

/** A booking's lifecycle state; RideActionsMapper matches ordinals 4-7 (driver on the way to journey started). */
enum class BookingStatus {
    REQUIRES_PAYMENT_CONFIRMATION,
    REQUIRES_BOOKING_CONFIRMATION,
    CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION,
    ASSIGNING_DRIVER,
    DRIVER_ON_THE_WAY,
    DRIVER_ON_THE_WAY_APPROXIMATE_ETA,
    DRIVER_ARRIVED,
    JOURNEY_STARTED,
    IN_PROGRESS,
    PICKING_UP,
    DROPPING_OFF,
    COMPLETING_NEARBY_TRIP,
    UPCOMING_BOOKING,
    DRIVER_NOT_FOUND,
    UNKNOWN,
    /** Ended states of the ride history: carried, cancelled, the passenger not shown up. */
    COMPLETED,
    CANCELLED,
    NO_SHOW,
}

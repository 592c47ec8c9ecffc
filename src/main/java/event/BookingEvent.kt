package event

/** An event of the booking flow that the coordinator hands to its event handler. */
interface BookingEvent

package events

/** Analytics events of ride tracking. */
object CallDriverTappedEvent

object RideActionTappedEvent

object DriverOnTheWayViewedEvent

object JourneyStartedViewedEvent

/** The passenger tapped the offer's notes row. */
object NotesClickedEvent

/** The passenger tapped the offer's coupon row. */
object CouponsClickedEvent

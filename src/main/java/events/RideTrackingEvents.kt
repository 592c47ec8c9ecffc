package events

/** Analytics events of ride tracking. */
object CallDriverTappedEvent

object RideActionTappedEvent

object DriverOnTheWayViewedEvent

object JourneyStartedViewedEvent

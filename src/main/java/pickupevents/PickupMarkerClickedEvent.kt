package pickupevents

/** The analytics event of the pickup sheet's pickup pin tapped. */
object PickupMarkerClickedEvent

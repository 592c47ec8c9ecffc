package pickupanalytics

/** The pickup sheet's delivery chip was tapped. */
object DeliveryChipSelectedEvent

package tracking

/** The pickup sheet's Pair & Pay chip was tapped. */
object PairingChipSelectedEvent

/** The pickup sheet showed an error. */
object PickupErrorEvent

/** The pickup sheet's partner delivery chip was tapped. */
object PartnerDeliveryChipSelectedEvent

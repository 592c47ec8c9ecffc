package tracking

/** The pickup sheet's Pair & Pay chip was tapped. */
object PairingChipSelectedEvent

/** The pickup sheet showed an error. */
object PickupErrorEvent

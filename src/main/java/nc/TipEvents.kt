package nc

/** A tip was chosen before the pickup, or during the ride. */
object TipSelectedBeforePickupEvent

object TipSelectedDuringRideEvent

package events

/** Analytics events of the prebooking confirmation: the step that the passenger opened. */
object PickupClicked

object DestinationClicked

object StopsClicked

object DateTimeClicked

object FlightClicked

object NotesClicked

object PaymentClicked

object VehicleClicked

/** The prebooking's flight info: a flight was kept, or the step was left without one. */
object FlightTrackingStarted

object FlightTrackingSkipped

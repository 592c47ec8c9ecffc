package analytics

/** No delivery offer for the route was shown. */
object OfferUnavailableEvent

/** The delivery order was refused for a field left empty. */
object BookingValidationErrorDialogShown

/** A dialog of the delivery order was shown. */
object ShowDialogEvent

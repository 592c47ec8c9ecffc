package bookingnavigation

/** The prebooking confirmation's steps: each opens the page that changes its part of the prebooking. */
typealias PickupStepHandler = () -> Unit

typealias DestinationStepHandler = () -> Unit

/** Takes the id of the stop tapped. */
typealias StopsStepHandler = (String?) -> Unit

typealias DateTimeStepHandler = () -> Unit

typealias FlightStepHandler = () -> Unit

typealias NotesStepHandler = () -> Unit

typealias PaymentStepHandler = () -> Unit

typealias VehicleStepHandler = () -> Unit

/** The prebooking is confirmed: the booking flow goes on from it. */
typealias ConfirmationStepHandler = suspend () -> Any?

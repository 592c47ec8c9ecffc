package selection

/** The reason a passenger gave for cancelling: its type and any typed text. */
typealias ReasonSelection = domain.CancellationReason

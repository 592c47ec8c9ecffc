package errorevents

/** A payment-method list could not be loaded. */
class ErrorEvent

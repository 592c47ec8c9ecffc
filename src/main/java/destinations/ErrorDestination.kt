package destinations

/** The generic error dialog a failed save opens. */
class ErrorDestination

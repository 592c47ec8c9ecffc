package flight

/** Starts following a prebooking's flight; the date step holds it for the flight-info part. */
interface FlightTrackerStarter

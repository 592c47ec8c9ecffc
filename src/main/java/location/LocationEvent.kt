package location

/** What the pickup sheet knows of the device's location and the pickup's coverage. */
sealed class LocationEvent {
    object Available : LocationEvent()

    object OutOfCoverage : LocationEvent()

    object LocationDisabled : LocationEvent()

    object PreciseLocationDisabled : LocationEvent()

    object LocationUnavailable : LocationEvent()

    object GpsError : LocationEvent()

    /** The pickup is covered again: the sheet goes back to its usual message. */
    object Reset : LocationEvent()
}

/** The device's location and coverage state under the name the pickup sheet's handler reads it by. */
typealias CurrentLocation = LocationEvent

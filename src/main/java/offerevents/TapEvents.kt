package offerevents

/** The vehicle list's primary action was tapped. */
object PrimaryTapEvent

/** The vehicle list's secondary action was tapped. */
object SecondaryTapEvent

/** The vehicle list's tertiary action was tapped (on each resume). */
object TertiaryTapEvent

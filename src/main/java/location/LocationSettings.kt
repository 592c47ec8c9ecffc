package location

/** The device's location settings, as the pickup sheet is given them. */
interface LocationSettings

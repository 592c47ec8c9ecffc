package analytics

/** The analytics event of the notes dialog's save. */
object AnalyticsEvent

/** The analytics event of the notes dialog coming back on screen. */
object MarkerHolder

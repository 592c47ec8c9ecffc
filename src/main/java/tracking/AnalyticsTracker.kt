package tracking

/** The app's analytics, as the vehicle lists are handed them. */
interface AnalyticsTracker

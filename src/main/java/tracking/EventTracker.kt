package tracking

/** The app's messenger of analytics events, under the name that the flight info dialog takes it by. */
typealias EventTracker = messaging.BannerMessenger

package tracking

/** Where the cancellation screens' analytics go: the app's messenger. */
typealias CancellationTracker = messaging.BannerMessenger

typealias CancellationTrackerImpl = messaging.BannerMessenger

typealias Tracker = messaging.BannerMessenger

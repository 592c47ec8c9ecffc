package analytics

/** Where the cancellation sheets send their analytics and refresh events: the app's messenger. */
typealias ProfileRefreshSource = messaging.BannerMessenger

typealias DefaultProfileRefreshSource = messaging.BannerMessengerImpl

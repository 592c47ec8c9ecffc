package banner

/** The app's messenger under its second name; see [messaging.BannerMessenger]. */
typealias ProfileRefreshSource = messaging.BannerMessenger

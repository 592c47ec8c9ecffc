package profile

/** Refresh requests for the user's profile travel as messages; screens hold it as either name. */
typealias ProfileRefreshSource = messaging.BannerMessenger

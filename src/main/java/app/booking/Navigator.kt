package app.booking

/** Where the address screens send the routes they go to: the app's messenger, which records them. */
typealias Navigator = messaging.BannerMessenger

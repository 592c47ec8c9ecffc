package app.banner

/**
 * The sending side of the banner messenger, under the name that the about screen stores it as.
 */
typealias BannerMessageSender = messaging.BannerMessenger

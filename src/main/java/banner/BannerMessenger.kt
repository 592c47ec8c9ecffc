/*
 * Both names alias the messaging package's banner messenger types.
 */
package banner

typealias BannerMessenger = messaging.BannerMessenger
typealias BannerMessengerImpl = messaging.BannerMessengerImpl

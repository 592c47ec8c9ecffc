/*
 * Exposes the shared messaging banner messenger and its implementation under this package.
 */
package app.messaging

typealias BannerMessenger = messaging.BannerMessenger
typealias BannerMessengerImpl = messaging.BannerMessengerImpl

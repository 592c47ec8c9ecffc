/*
 * Gives the banner messenger a name in the app's banner package.
 */
package app.banner

typealias BannerMessenger = messaging.BannerMessenger

package tracking

/** The same messenger as [messaging.BannerMessenger], under the package the offer screen imports. */
typealias BannerMessenger = messaging.BannerMessenger

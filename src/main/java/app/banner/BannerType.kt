package app.banner

/** Which marker of the booking a banner is about. */
enum class BannerType { PICKUP }

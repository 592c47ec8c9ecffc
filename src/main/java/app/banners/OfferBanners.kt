package app.banners

/** The vehicle list's banner events, one for each of its three actions. */
object OfferPrimaryActionBanner

object OfferSecondaryActionBanner

object OfferTertiaryActionBanner

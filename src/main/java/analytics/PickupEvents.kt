package analytics

/** The pickup sheet was shown. */
object PickupScreenViewed

/** The banner of an active delivery was shown on the pickup sheet. */
object ActiveDeliveryBannerShown

/** The banner that offers a delivery was shown on the pickup sheet. */
object DeliveryBannerShown

/** The Pair & Pay banner was shown on the pickup sheet. */
object PairPayBannerShown

/** The pickup sheet warned that the pickup is outside the covered area. */
object CoveragePickupMessageShown

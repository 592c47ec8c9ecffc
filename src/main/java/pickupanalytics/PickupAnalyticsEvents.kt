package pickupanalytics

/** The pickup sheet's delivery chip was tapped. */
object DeliveryChipSelectedEvent

/** A favourite of the home kind was picked on the pickup sheet. */
object HomeFavouriteSelectedEvent

/** A favourite of the work kind was picked on the pickup sheet. */
object WorkFavouriteSelectedEvent

/** A custom favourite was picked on the pickup sheet. */
object CustomFavouriteSelectedEvent

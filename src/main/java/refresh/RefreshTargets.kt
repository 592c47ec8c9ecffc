package refresh

/** What a favourite change asks the screens to refresh, sent through the banner messenger. */
object ProfileRefreshTarget
object HomeRefreshTarget
object WorkRefreshTarget
object CustomRefreshTarget
object RetryRefreshTarget

/** A screen's ask that the pickup sheet loads again (a rating sent or closed). */
object RefreshRequest

package app.badge

/** A badge on a menu entry: whether it shows, and its message. */
data class BadgeState(val shouldShow: Boolean = false, val message: String? = null)

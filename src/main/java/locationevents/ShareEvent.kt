package locationevents

/**
 * Tracked when the user starts sharing their live location from the menu.
 */
enum class ShareEvent { SHARE }

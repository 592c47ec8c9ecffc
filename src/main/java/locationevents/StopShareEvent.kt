package locationevents

/**
 * Tracked when the user chooses not to share their live location from the menu.
 */
enum class StopShareEvent { STOP }

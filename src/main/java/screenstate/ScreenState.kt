package screenstate

import icons.CardIcon

/**
 * What a screen's title bar shows: its title, the icon at its start (or the navigation button) and
 * the action at its end.
 */
data class ScreenState(
    val title: String? = null,
    val leftIcon: CardIcon? = null,
    val navigationIcon: toolbar.CardIcon? = null,
    val actionButton: toolbar.ActionButton? = null,
)

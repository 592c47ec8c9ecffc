package screenstate

import icons.CardIcon

/**
 * What a screen's title bar shows: its title and the icon at its start.
 */
data class ScreenState(val title: String? = null, val leftIcon: CardIcon? = null)

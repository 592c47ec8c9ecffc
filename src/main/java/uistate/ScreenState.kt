package uistate

import icons.CardIcon

/**
 * What a screen's title bar shows: its title and its navigation icon.
 */
data class ScreenState(val title: String? = null, val navigationIcon: CardIcon? = null)

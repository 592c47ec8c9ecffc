package model

import icons.CardIcon

/**
 * A drawer's title bar: its title, the label of its action button, and its navigation icon.
 */
data class ToolbarModel(
    val title: String,
    val actionText: String,
    val navigationIcon: CardIcon,
)

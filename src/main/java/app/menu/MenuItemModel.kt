package app.menu

import app.uimodel.BadgeModel

/**
 * Menu entry with icon and text resource ids; onClick is null for non-clickable items.
 */
data class MenuItemModel(
    val icon: Int,
    val text: Int,
    val badge: BadgeModel = BadgeModel(),
    val isVisible: Boolean = true,
    val onClick: (() -> Unit)? = null
)

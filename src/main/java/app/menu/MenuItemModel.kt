/*
 * Immutable description of one menu entry: integer icon and text values, a badge, visibility, an
 * optional click handler and a card style.
 */
package app.menu

import app.uimodel.BadgeModel
import model.CardStyle

data class MenuItemModel(
    val icon: Int,
    val text: Int,
    val badge: BadgeModel = BadgeModel(),
    val isVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
    val style: CardStyle = CardStyle(),
)

package model

import androidx.annotation.DrawableRes

/** One action of an action row: its icon, its label, how it is drawn and what a tap does. */
data class ActionItem(@DrawableRes val iconRes: Int, val text: String, val style: ActionStyle, val onClick: () -> Unit)

/** How an action of an action row is drawn; the default look. */
class ActionStyle

package ir

import androidx.annotation.DrawableRes

/** An action of a list: its icon, title, how it shows and what a tap does. */
data class ListItemModel(@DrawableRes val icon: Int, val title: String, val options: ListItemOptions, val action: () -> Unit)

/** How a list action shows; the default look. */
class ListItemOptions

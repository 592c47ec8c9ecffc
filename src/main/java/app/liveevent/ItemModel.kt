package app.liveevent

import androidx.annotation.DrawableRes
import app.ui.text.TextValue
import model.IconBadge

/**
 * One item of a row of shortcuts: its [icon] with a [label] badge, its [title], and what a click
 * on it does.
 */
data class ItemModel(
    val title: TextValue,
    @DrawableRes val icon: Int,
    val label: IconBadge,
    val onClick: () -> Unit,
)

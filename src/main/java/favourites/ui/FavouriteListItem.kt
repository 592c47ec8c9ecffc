package favourites.ui

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.dp

/** A row of the favourites list. */
interface FavouriteListModel {
    val id: String?
}

/** A saved favourite's row: tapped with its index, dragged to reveal delete when [isDraggable]. */
data class FavouriteListItem(
    override val id: String?,
    val title: String?,
    val subtitle: String?,
    val icon: Drawable?,
    val isDraggable: Boolean?,
    val onClick: (Int) -> Unit,
) : FavouriteListModel

/** How far a favourite's row slides to reveal its delete action. */
val DraggableActionWidth = DefaultRevealWidth

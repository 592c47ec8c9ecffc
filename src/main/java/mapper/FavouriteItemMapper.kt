package mapper

import android.content.Context
import com.belronex.core.domain.model.favourites.DomainFavourite
import favourites.Favourite
import items.FavouriteItem

/** Turns a favourite into the shortcut the pickup sheet shows. */
object FavouriteItemMapper {
    /**
     * The shortcut of [favourite], its taps bound to its id; null for a favourite without an address
     * to set as pickup.
     */
    fun map(
        context: Context,
        favourite: Favourite,
        onClick: (String) -> Unit,
        onRemove: (String) -> Unit,
        onSelect: (String) -> Unit,
    ): FavouriteItem? {
        val address = (favourite as? DomainFavourite)?.address?.description?.takeIf { it.isNotBlank() } ?: return null
        return FavouriteItem(
            id = favourite.id,
            title = favourite.name,
            subtitle = address,
            onClick = { onClick(favourite.id) },
            onRemove = { onRemove(favourite.id) },
            onSelect = { onSelect(favourite.id) },
        )
    }
}

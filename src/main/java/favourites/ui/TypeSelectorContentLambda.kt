/*
 * Composes FavouritesSettingsScreen again with the captured home and work flags, editing flag, add
 * and select callbacks and item list. It sets the lowest changed bit through updateChangedFlags
 * and ignores the incoming flags.
 */
package favourites.ui

import kotlin.jvm.internal.Lambda

class TypeSelectorContentLambda(
    @JvmField val hasHome: Boolean,
    @JvmField val hasWork: Boolean,
    @JvmField val isEditing: Boolean,
    @JvmField val onAddFavourite: () -> Unit,
    @JvmField val onItemSelected: (Int) -> Unit,
    @JvmField val items: List<FavouriteListItem>,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        FavouritesSettingsScreen(hasHome, hasWork, isEditing, onAddFavourite, onItemSelected, items, composer, app.util2.updateChangedFlags(changed or 1))
    }
}

package favourites.ui

import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes the favourites settings screen with the captured arguments when
 * this scope is recomposed.
 */
class TypeSelectorContentLambda(
    @JvmField val hasHome: Boolean,
    @JvmField val hasWork: Boolean,
    @JvmField val isEditing: Boolean,
    @JvmField val onAddFavourite: () -> Unit,
    @JvmField val onItemSelected: (Int) -> Unit,
    @JvmField val items: List<FavouriteListItem>,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (r0.k_2, Int) -> Unit {

    override fun invoke(composer: r0.k_2, flags: Int) {
        // Setting bit 1 of the captured change flags forces the re-invoked call to run rather than
        // skip.
        FavouritesSettingsScreen(hasHome, hasWork, isEditing, onAddFavourite, onItemSelected, items, composer, a30.t_2.H0(changed or 1))
    }
}

package favourites.ui

import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for a deletable row; bit 1 forces the re-invoked call to run.
 */
class FavouriteRowContentLambda(
    @JvmField val favourite: FavouriteItem,
    @JvmField val index: Int,
    @JvmField val isEditing: Boolean,
    @JvmField val onDelete: (Int) -> Unit,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (r0.k_2, Int) -> Unit {

    override fun invoke(composer: r0.k_2, flags: Int) {
        DeletableFavouriteRow(favourite, index, isEditing, onDelete, composer, a30.t_2.H0(changed or 1))
    }
}

/*
 * Composes DeletableFavouriteRow again with the captured favourite, index, editing flag and delete
 * callback. The changed bits get their lowest bit set through updateChangedFlags, and the incoming
 * flags are ignored.
 */
package favourites.ui

import kotlin.jvm.internal.Lambda

class FavouriteRowContentLambda(
    @JvmField val favourite: FavouriteItem,
    @JvmField val index: Int,
    @JvmField val isEditing: Boolean,
    @JvmField val onDelete: (Int) -> Unit,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        DeletableFavouriteRow(favourite, index, isEditing, onDelete, composer, app.util2.updateChangedFlags(changed or 1))
    }
}

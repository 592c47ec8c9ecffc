/*
 * Composes FavouriteRow for a captured favourite, index and editing flag, unless the incoming
 * flags show no change and the composer is skipping.
 */
package favourites.ui

import kotlin.jvm.internal.Lambda

class FavouriteRowLambda(
    @JvmField val favourite: FavouriteItem,
    @JvmField val index: Int,
    @JvmField val isEditing: Boolean,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        if (flags and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Example: changed 0x3F0 gives 0x380 or 0x70 or 8 = 0x3F8; bits outside 0x3F0 are
            // dropped and 8 is always set.
            val changed = this.changed
            val index = this.index
            val isEditing = this.isEditing
            // Forwards the index and flag change bits to the row
            FavouriteRow(favourite, index, isEditing, composer, (changed and 0x380) or ((changed and 0x70) or 8))
        }
    }
}

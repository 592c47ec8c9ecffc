/*
 * Draws an ETA badge for a non-null icon id and nothing for null. If the input is unchanged and
 * the composer is skipping, the group is skipped.
 */
package app.details

import androidx.compose.runtime.Composer
import components.EtaBadge

class RideIconContent(private val iconId: Int?):
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB != 2) || !composer.skipping) {
            iconId?.let { EtaBadge(it, composer, 0) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

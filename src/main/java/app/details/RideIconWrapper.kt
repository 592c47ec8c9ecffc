/*
 * Runs EtaContent again with the stored icon, forcing the lowest bit of the stored change mask on
 * before updateChangedFlags adjusts it.
 */
package app.details

import androidx.compose.runtime.Composer
import app.util2.updateChangedFlags

class RideIconWrapper(private val changedValueFlags: Int, private val icon: Int?): Function2<Composer, Int, Unit> {
     override fun invoke(composer: Composer, changed: Int) {
        EtaContent(
            icon,
            composer,
            updateChangedFlags(changedValueFlags or 1)
        )
    }
}

package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belronex.taxis1010.R

/**
 * The home sheet's trip panel, in the compiler's form as `PickupAddressSheetContent` calls it: a
 * progress bar while the sheet waits on the pickup's lookup ([bottomSheetDisabled]), a word when the
 * lookup found no address ([tripInfoAvailable] false), and the "Expired" status of a ride that ran out.
 */
@Suppress("UNCHECKED_CAST")
fun tripPanel(isExpired: Boolean, bottomSheetDisabled: Boolean, tripInfoAvailable: Boolean, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            if (bottomSheetDisabled) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (!tripInfoAvailable) Text(stringResource(R.string.addresses_screen_addressNotFound), Modifier.padding(16.dp))
            if (isExpired) Text(stringResource(R.string.prebook_status_expired), Modifier.padding(16.dp))
        }
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

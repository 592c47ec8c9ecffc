/*
 * Draws one clickable row for a trip's view data: an optional icon, then an optional title, spaced
 * by the theme's item spacing.
 */
package v

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import paymentmethodlist.TripViewStateData

/** One row: the icon and title of [data]; nothing without data. */
@Composable
fun TripItemView(data: TripViewStateData?, contentDescription: String, onClick: () -> Unit) {
    // Returns before any Row is composed, so null data leaves no empty clickable area behind.
    data ?: return
    Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        // Each part is skipped when null, so a row can show just its icon or just its title.
        data.viewData.icon?.let { Icon(painterResource(it.res), contentDescription) }
        data.viewData.title?.let { Text(it) }
    }
}

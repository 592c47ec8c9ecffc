/*
 * Draws the address search's rows from FavouriteItem values and, apart from them, an optional
 * footer action. Each row is tappable across its full width and runs the item's onClick; its text
 * column sits beside an optional actions button.
 */
package app.addresslist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.addressitems.FavouriteItem
import app.footer.FooterState
import app.theme.AppDimens
import com.belronex.taxis1010.R

/** The rows of the address search; a favourite's row has its actions button. */
@Composable
fun AddressItemList(modifier: Modifier, items: List<FavouriteItem>) {
    Column(modifier.fillMaxWidth()) {
        items.forEach { item ->
            Row(Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(AppDimens.padding), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the text take the space left, which pushes the actions button to
                // the row's end.
                Column(Modifier.weight(1f)) {
                    Text(item.title)
                    // A null subtitle leaves the row with its title alone.
                    item.subtitle?.let { Text(it) }
                }
                // A null onActionsClick draws no button at all.
                item.onActionsClick?.let { onActions ->
                    IconButton(onClick = onActions) { Icon(painterResource(R.drawable.ic_chevron_right), stringResource(R.string.favourite_actions)) }
                }
            }
        }
    }
}

/** The action under the rows, when there is one. */
@Composable
fun AddressListFooter(modifier: Modifier, footer: FooterState?) {
    // A null footer draws nothing; otherwise the padded text itself is the tap target.
    footer?.let { Text(it.text, modifier.clickable(onClick = it.onClick).padding(AppDimens.padding)) }
}

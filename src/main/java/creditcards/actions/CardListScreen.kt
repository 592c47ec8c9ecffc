/*
 * Renders card rows from observed LiveData as a scrolling column with one tappable row per entry.
 * The public entry turns LiveData into Compose state, the private list lays out rows with theme
 * spacing, and each row shows an icon, tinted by the row's kind, beside a one-line label.
 */
package creditcards.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.LiveData
import cards.CardRow
import app.theme.AppDimens
import app.theme.PassengerTheme

@Composable
fun CardListFromLiveData(liveData: LiveData<List<CardRow>>) {
    // Until the LiveData holds a value the list is empty, so nothing renders at first; each later
    // value recomposes the list.
    val cards by liveData.observeAsState(initial = emptyList())
    CardList(cards)
}

@Composable
private fun CardList(cards: List<CardRow>) {
    LazyColumn(
        modifier = androidx.compose.ui.Modifier
            .padding(
                top = AppDimens.itemGap,
                bottom = AppDimens.edgePadding,
            ),
    ) {
        items(
            items = cards,
        ) {
            // Rows get no key, so they are matched by position when the list changes.
            CardListItem(it)
        }
    }
}

@Composable
private fun CardListItem(item: CardRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { item.onClick() })
            .padding(
                horizontal = AppDimens.edgePadding,
                vertical = AppDimens.rowVerticalPadding,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(item.icon.iconRes),
            contentDescription = "",
            modifier = Modifier.padding(end = AppDimens.itemGap),
            // The icon tint follows the row's kind.
            tint = when (item.kind.ordinal) {
                // The tint is picked by the kind's ordinal, so reordering its constants swaps the
                // tints. Ordinal 0 gets the plain icon color and 1 the tint color. Any other
                // ordinal throws during composition.
                0 -> PassengerTheme.colors.icon
                1 -> PassengerTheme.colors.iconTint
                else -> throw NoWhenBranchMatchedException()
            },
        )
        Text(
            text = item.label,
            color = PassengerTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = PassengerTheme.typography.regular.body,
        )
    }
}

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking2.CouponComposables
import widget.ListItemModel

/** The rows of a list, one under the other: each shows its title with a chevron after it and does its action when tapped. */
@Composable
fun ListItems(modifier: Modifier, items: List<ListItemModel>) {
    Column(modifier = modifier) {
        items.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = row.onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = row.title, modifier = Modifier.weight(1f))
                CouponComposables.chevronIconContent(Modifier)
            }
        }
    }
}

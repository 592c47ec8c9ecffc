package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import widget.ListItemModel

/** The rows of a list, one under the other: each shows its title and does its action when tapped. */
@Composable
fun ListItems(modifier: Modifier, items: List<ListItemModel>) {
    Column(modifier = modifier) {
        items.forEach { row ->
            Text(text = row.title, modifier = Modifier.fillMaxWidth().clickable(onClick = row.onClick).padding(vertical = 8.dp))
        }
    }
}

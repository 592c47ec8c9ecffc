package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import selection.SelectableItem

/**
 * A single-choice row: a radio button that shows whether [item] is chosen, and its text; a tap
 * anywhere on the row chooses it.
 */
@Composable
fun <T> SelectableItemRow(modifier: Modifier = Modifier, item: SelectableItem<T>) {
    Row(
        modifier = modifier.selectable(selected = item.selected, onClick = { item.onClick(item.data) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = item.selected, onClick = null)
        Text(text = item.text)
    }
}

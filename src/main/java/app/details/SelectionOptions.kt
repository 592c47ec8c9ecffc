package app.details

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.util2.selectionLabel
import ve.SelectionOption

/** The payment methods to choose from: the one [selected]. */
@Composable
fun SelectionOptions(selected: SelectionOption?, onSelect: (SelectionOption) -> Unit) {
    val context = LocalContext.current
    selected?.let { Text(selectionLabel(it, context, true), Modifier.clickable { onSelect(it) }) }
}

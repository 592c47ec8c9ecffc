/*
 * Lists the payment methods as tappable labels in one column and hands a tapped one back to the
 * caller, keeping no state of its own.
 */
package app.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import app.util2.selectionLabel
import ve.SelectionOption

/** The payment methods to choose from, [options], the one [selected] among them. */
@Composable
fun SelectionOptions(selected: SelectionOption?, options: List<SelectionOption>, onSelect: (SelectionOption) -> Unit) {
    val context = LocalContext.current
    Column {
        // Matching is by id, not by equality, so a selection whose id matches no option bolds
        // nothing.
        options.forEach { Text(selectionLabel(it, context, true), Modifier.clickable { onSelect(it) }, fontWeight = if (it.id == selected?.id) FontWeight.Bold else null) }
    }
}

/*
 * Draws a booking's detail and extra rows. DetailsList first walks the detail items and then any
 * extras, and hands each label and value pair to the private DetailsLine, which draws one
 * full-width row.
 */
package details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.DetailListItem
import extras.ExtraItem

/**
 * A booking's details, label at the start and value at the end of each line, then its extras with
 * their prices.
 */
@Composable
fun DetailsList(details: List<DetailListItem>, extras: List<ExtraItem>?) {
    // spacedBy puts the small default gap only between rows, not before the first row or after the
    // last.
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.paddingDefaultSmall)) {
        details.forEach { DetailsLine(it.label, it.value) }
        // A null extras list adds no rows, exactly like an empty one.
        extras?.forEach { DetailsLine(it.name, it.price) }
    }
}

@Composable
private fun DetailsLine(label: String, value: String) {
    // SpaceBetween over the full width keeps any free space between the two texts.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // Both texts share the body style, so the label and the value differ only by colour, with
        // secondary for the label and primary for the value.
        Text(label, color = PassengerTheme.colors.textSecondary, style = PassengerTheme.typography.bodyText)
        Text(value, color = PassengerTheme.colors.textPrimary, style = PassengerTheme.typography.bodyText)
    }
}

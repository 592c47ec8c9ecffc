/*
 * Renders one ContentFieldModel as a Material outlined text field whose trailing slot depends on
 * the model. An icon action makes the field read-only and shows the ic_calendar drawable as its
 * button. Otherwise a clear action shows only while the value is non-empty.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belronex.taxis1010.R
import uistate.ContentFieldModel

/**
 * A labelled text field of [field]: typed, with a clear button while it holds text, or, when it
 * has an icon action, picked through its icon.
 */
@Composable
fun ContentField(modifier: Modifier = Modifier, field: ContentFieldModel) {
    val icon = field.onIconClicked
    // Dropping the clear action when the value is empty hides the clear button: a value of ""
    // gives null here even when a handler exists.
    val clear = field.onClearButtonClicked?.takeIf { field.value.isNotEmpty() }
    OutlinedTextField(
        value = field.value,
        onValueChange = field.onValueChanged,
        modifier = modifier.fillMaxWidth().semantics { field.contentDescription?.let { contentDescription = it } },
        readOnly = icon != null,
        label = { Text(field.label) },
        trailingIcon = when {
            // The icon action wins over clear, so with both set only the calendar button shows.
            icon != null -> { { IconButton(onClick = icon) { Icon(painterResource(R.drawable.ic_calendar), null) } } }
            clear != null -> { { IconButton(onClick = clear) { Icon(painterResource(R.drawable.ic_clear), null) } } }
            else -> null
        },
    )
}

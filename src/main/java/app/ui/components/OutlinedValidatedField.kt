/*
 * Wraps a Material outlined field so callers can hide it, disable it and clear it through their
 * own callbacks.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belronex.taxis1010.R

/** A text field with a placeholder and a clear button; shown only when [isVisible]. */
@Composable
fun OutlinedValidatedField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    isVisible: Boolean,
    isEnabled: Boolean,
) {
    // Returning early emits nothing, so a hidden field takes no space in its parent.
    if (!isVisible) return
    // Holds no text of its own: it shows a change only once the caller passes the new value back.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = isEnabled,
        placeholder = { Text(placeholder) },
        trailingIcon = { IconButton(onClick = onClearClick) { Icon(painterResource(R.drawable.ic_clear), contentDescription = null) } },
    )
}

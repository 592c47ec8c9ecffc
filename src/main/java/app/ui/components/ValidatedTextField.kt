/*
 * Wraps an outlined field with a built-in required check: once the user has typed, a blank value
 * turns the field to the error colour and shows a message under it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R

/**
 * A text field that shows its error: the one given by [isError], or that it was emptied after the
 * user typed in it.
 */
@Composable
fun ValidatedTextField(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // remember keeps the edited flag across recompositions, so the check stays off for an
    // initially blank field until the first keystroke.
    var edited by remember { mutableStateOf(false) }
    // isBlank counts text of only spaces as empty too, so three spaces typed after an edit show
    // the error.
    val isEmptied = edited && value.isBlank()
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = {
                edited = true
                onValueChange(it)
            },
            modifier = modifier,
            label = { Text(label) },
            singleLine = singleLine,
            isError = isError || isEmptied,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
        // The caller's isError colours the field but adds no message; only the emptied case writes
        // text.
        if (isEmptied) {
            Text(text = stringResource(R.string.validated_text_field_required_error), color = MaterialTheme.colors.error)
        }
    }
}

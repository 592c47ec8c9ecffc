/*
 * Adapts a wider set of inputs to FavouriteFormContent, passing subtitle as the label, isCustom as
 * enabled, description as visible and onValueChange as the name callback.
 */
package app.favourite.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun FavouriteFormScreen(
    text: String?,
    isValid: Boolean,
    editable: Boolean,
    visible: Boolean,
    isCustom: Boolean,
    hint: Boolean,
    title: String?,
    subtitle: String?,
    description: Boolean,
    message: String?,
    onNameChange: () -> Unit,
    onAddressChange: (String) -> Unit,
    onValueChange: (String) -> Unit,
) {
    // remember has no key, so the field starts from text (empty when null), and later changes to
    // text do not reset it.
    val nameState = remember { mutableStateOf(text.orEmpty()) }
    FavouriteFormContent(
        label = subtitle,
        onNameChange = onValueChange,
        nameState = nameState,
        message = message,
        enabled = isCustom,
        visible = description,
    )
}

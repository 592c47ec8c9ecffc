package app.ui.components

import androidx.compose.ui.text.input.VisualTransformation
import app.onboarding.paymentmethod.CardIcon

/**
 * The state of one text input: its text, hint and length limit, an optional trailing icon, and the
 * change and focus callbacks, which get [fieldData] back so one handler can serve several fields;
 * an error to show under it, and the tap of a field that is picked rather than typed.
 */
data class ContentField(
    val text: String? = null,
    val hint: String? = null,
    val maxLength: Int? = null,
    val fieldData: Any? = null,
    val trailingIcon: CardIcon? = null,
    val onValueChange: (String, Any?) -> Unit = { _, _ -> },
    val onFocusChanged: (Boolean, Any?) -> Unit = { _, _ -> },
    val error: String? = null,
    val onClick: (() -> Unit)? = null,
    /** The text the form field shows, its label above it and the helper line under it. */
    val title: String? = null,
    val label: String? = null,
    val helperText: String? = null,
    /** Texts offered while typing, and what the keyboard's action does. */
    val suggestions: List<String> = emptyList(),
    val onAction: (() -> Unit)? = null,
    val isFocusable: Boolean = true,
    val autoFocus: Boolean = false,
    /** How the typed text is shown (a password's dots, for one). */
    val visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    /** [fieldData] under the names the other change and focus handlers read. */
    val value: Any? get() = fieldData
    val key: Any? get() = fieldData
    val onFocusChange: (Boolean, Any?) -> Unit get() = onFocusChanged
}

package app.ui.components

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
) {
    /** [fieldData] under the names the other change and focus handlers read. */
    val value: Any? get() = fieldData
    val key: Any? get() = fieldData
    val onFocusChange: (Boolean, Any?) -> Unit get() = onFocusChanged
}

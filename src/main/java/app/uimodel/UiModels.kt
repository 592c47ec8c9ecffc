package app.uimodel

import accessibility.AccessibilityText
import app.icons.CardIcon

/**
 * A text input: its hint, error, text and label, what a change of the text calls (with the
 * field's data) and what the keyboard's done action calls with the text.
 */
data class ContentField(
    val hint: String? = null,
    val error: String? = null,
    val text: String = "",
    val label: String? = null,
    val onValueChange: (String, Any?) -> Unit = { _, _ -> },
    val onDone: ((String) -> Unit)? = null,
) {
    /**
     * The compiled call's form: [mask] flags the parameters left at their defaults; the others
     * are not read.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        hint: String?, error: String?, text: String, label: String?, p5: Any?, p6: Any?, p7: Any?, p8: Boolean, p9: Boolean,
        onValueChange: (String, Any?) -> Unit, p11: Any?, p12: Any?, p13: Any?, p14: Any?, onDone: ((String) -> Unit)?, p16: Any?, mask: Int,
    ) : this(hint, error, text, label, onValueChange, onDone)
}

/** A title bar: its title and navigation icon. */
data class ScreenState(val titleContentDescription: AccessibilityText? = null, val navigationIcon: CardIcon? = null)

/** An action button: its label, whether it is busy, enabled or shown, and its action. */
data class ActionButtonModel(
    val text: String,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit,
    val isVisible: Boolean = true,
)

package app.booking.model

/**
 * A custom field's row: its [prompt], the [value] typed or picked, the [options] suggested, and what
 * a change, the keyboard's action, clearing and leaving the field do.
 */
data class ContentField(
    val prompt: String = "",
    val value: String? = null,
    val first: Boolean = false,
    val onChange: (String, Any?) -> Unit = { _, _ -> },
    val options: List<String> = emptyList(),
    val onAction: (String) -> Unit = {},
    val onClickClear: () -> Unit = {},
    val onDone: () -> Unit = {},
)

/** A row of the custom fields dialog, by the id of its field. */
sealed interface FieldEntry {
    val id: String
    val content: ContentField
}

data class TextFieldEntry(override val id: String, override val content: ContentField) : FieldEntry

data class ChoiceFieldEntry(override val id: String, override val content: ContentField) : FieldEntry

typealias ScreenState = screenstate.ScreenState

package app.ui.text

/**
 * A text to show and, when it should be read out otherwise, what accessibility services say.
 */
data class TextValue(val text: String, val contentDescription: String?) {
    /** The text as a label shows it. */
    fun toLabel(): String = text
}

package app.ui.components

/**
 * Text casing helpers for button labels.
 */
object AccessibilityTextHelper {

    /**
     * Capitalises the first letter of each space-separated word and leaves the other letters as
     * they are, so "book a taxi" becomes "Book A Taxi".
     */
    fun toHeadlineCase(text: String): String =
        text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }

    /** A title as the title bar shows it (see [app.text.toDisplayText]). */
    fun toDisplayText(text: String): String = app.text.toDisplayText(text)

    /** The coupon codes of [code], which may hold several separated by commas or spaces. */
    fun splitCodes(code: String) = code.split(',', ' ').map { it.trim() }.filter { it.isNotEmpty() }
}

package highlight

/**
 * A text with the part of it to show highlighted.
 */
data class HighlightSpec(val text: String = "", val highlightedText: String = "")

package app.ui.components

/**
 * How a button label is cased before it is drawn; SENTENCE_CASE leaves the text as given.
 */
enum class TextCapitalization {
    HEADLINE_CASE,
    SENTENCE_CASE,
    ALL_CAPS
}

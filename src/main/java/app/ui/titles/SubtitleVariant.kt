package app.ui.titles

/**
 * How a card's subtitle is styled.
 */
enum class SubtitleVariant { Default }

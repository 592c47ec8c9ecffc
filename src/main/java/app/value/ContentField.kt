package app.value

/**
 * A text input's state under the name these components import.
 */
typealias ContentField = app.ui.components.ContentField

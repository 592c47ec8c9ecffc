package booking

/**
 * A text input's state under the name the booking handlers import.
 */
typealias InputState = app.ui.components.ContentField

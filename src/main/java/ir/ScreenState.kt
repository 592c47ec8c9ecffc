package ir

/**
 * The title bar's state (title, subtitle, colour, navigation button, action) under the name these
 * screens import.
 */
typealias ScreenState = app.model.ScreenState

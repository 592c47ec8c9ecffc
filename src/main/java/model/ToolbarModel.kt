package model

/**
 * The title bar's model under the name the toolbar screens import.
 */
typealias ToolbarModel = app.model.ScreenState

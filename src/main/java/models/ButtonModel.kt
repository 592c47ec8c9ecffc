package models

/**
 * The one button model, under the name the dialogs import.
 */
typealias ButtonModel = app.ui.components.ActionButtonModel

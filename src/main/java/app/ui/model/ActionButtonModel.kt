package app.ui.model

/**
 * The action button state of [app.ui.components.ActionButtonModel], under the name the screens import.
 */
typealias ActionButtonModel = app.ui.components.ActionButtonModel

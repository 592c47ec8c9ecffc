package app.ui.model

/** A button's text and action under the name these screens import. */
typealias ButtonModel = app.ui.components.ActionButtonModel

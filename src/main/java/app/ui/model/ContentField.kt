package app.ui.model

/** A form field's state under the name these screens import. */
typealias ContentField = app.ui.components.ContentField

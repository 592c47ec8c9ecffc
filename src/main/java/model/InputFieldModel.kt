package model

/**
 * A text input's state under the name the focus handlers import.
 */
typealias InputFieldModel = app.ui.components.ContentField

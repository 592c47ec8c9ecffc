package screenstate

/** A text input's state under the package the notes screen imports. */
typealias ContentField = app.ui.components.ContentField

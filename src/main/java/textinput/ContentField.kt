package textinput

/** A text input under the package that some callers import. */
typealias ContentField = app.uimodel.ContentField

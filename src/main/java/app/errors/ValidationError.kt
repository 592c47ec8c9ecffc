package app.errors

/** The same refusal as [app.validation.ValidationError], under the package that some callers import. */
typealias ValidationError = app.validation.ValidationError

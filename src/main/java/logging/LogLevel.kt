package logging

/** The log levels under the package that some callers import. */
typealias LogLevel = app.logging.LogLevel

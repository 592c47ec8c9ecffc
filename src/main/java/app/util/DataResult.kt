package app.util

/** A successful [app.result.DataResult], under the package that some callers import. */
typealias DataResultSuccess<T> = app.result.DataResultSuccess<T>

/** A failed [app.result.DataResult], under the package that some callers import. */
typealias DataResultError = app.result.DataResultError

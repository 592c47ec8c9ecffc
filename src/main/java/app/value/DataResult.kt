package app.value

/** The same result as [result.DataResult], under the package that some callers import. */
typealias DataResult<T> = result.DataResult<T>
